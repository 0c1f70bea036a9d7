/*
 * File helpers used by the image cache: a shallow size sum and recursive deletion, where
 * deleteDirectory calls deleteFile for each file and itself for each subdirectory, printing each
 * outcome to standard output.
 */
package com.draneza.saf.utils;

import java.io.File;

public class FileUtils {

    /**
     * 获得目录下文件的总大小
     */
    public static long getDirectorySize(File dir) {
        // Sums only the direct children's lengths, without descending into subdirectories; a path
        // that is not a directory gives 0.
        long size = 0;
        
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                size += files[i].length();
            }
            
        } else {
            size = 0;
        }
        
        return size;
    }
    
    /**删除单个文件
     * @param   sPath    被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists()) {
            // flag stays false for directories and missing paths, so only a successful delete of
            // an existing regular file returns true.
            flag = file.delete();
        }
        if (flag) {
            System.out.println("删除单个文件" + sPath + "成功！");
        } else {
            System.out.println("删除单个文件" + sPath + "失败！");
        }
        return flag;
    }
    
    /** 删除目录（文件夹）以及目录下的文件
     * @param   sPath 被删除目录的文件路径
     * @return  目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        boolean flag = true;
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败" + sPath + "目录不存在！");
            return false;
        }
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // The walk is depth-first; the first child that fails to delete stops the loop, leaving
        // later children and the directory in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        // The directory is deleted last because File.delete removes only empty directories.
        if (!flag) {
            System.out.println("删除目录失败");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + sPath + "成功！");
            return true;
        } else {
            System.out.println("删除目录" + sPath + "失败！");
            return false;
        }
    }
}
