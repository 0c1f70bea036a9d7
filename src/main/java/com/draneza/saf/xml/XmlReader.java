/*
 * Reads values out of an XML string by tag name, on top of XmlParser. load must run first, since
 * every other method uses the parser it creates. Each selector finds the element at an index among
 * all elements named path, in document order. It then returns that element's text, or maps built
 * from its children and grandchildren. A null result signals failed parsing or no such element.
 */
package com.draneza.saf.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Xml解析器
 * <p>
 * 说明：
 * <br>通过特定的方法获取xml中的元素
 * <br>如果需要提升速度，可以通过select方法缓存已选中的节点
 * <br>如果select方法选中多个元素，可以用递增顺序的索引访问
 *
 */
public class XmlReader {
	private XmlParser parser = null;
	
	/**
	 * 解析一个xml
	 * @param xml
	 * @return true成功，false失败
	 */
	public boolean load(String xml){
		parser = new XmlParser(xml);
		return parser.isParsed();
	}
	
	/**
	 * 选中路径结点
	 * @param path 选中的路径
	 * @param index 节点编号
	 */
	public void select(String path, int index) {
		// Only fills the parser's match cache for path. The index and the result are not kept, so
		// later calls with the same path skip the search.
		if(parser.isParsed()){
			parser.getMatch(path, index);
		}
	}
	
	/**
	 * 选中路径结点
	 * @param path 选中的路径
	 * @param index 节点编号
	 */
	public String selectText(String path, int index) {
		String value = null;
		if(parser.isParsed()){
			// A matched element that had no text yields "".
			XmlElement match = parser.getMatch(path, index);
			if(match!=null){
				value = match.getText();
			}else{
				return null;
			}
		}else{
			return null;
		}
		return value;
	}
	
	/**
	 * 获取最后一级节点名称及子孙节点值
	 * @param path
	 * @return
	 */
	public List<HashMap<String, String>> selectChildMaps(String path){
		List<HashMap<String, String> > returnList = null;
		if(parser.isParsed()){
			// Uses the first element named path, and each direct child yields one map of its own
			// children's names to texts, in sibling order. For
			// <l><r><id>1</id></r><r><id>2</id><n>x</n></r></l> and path l, the result is a map
			// with id=1 and then one with id=2 and n=x. A repeated grandchild name keeps the last
			// text, and a matched element without children gives an empty list.
			XmlElement match = parser.getMatch(path, 0);
			if(match!=null){
				XmlElement parent = match.getFirstChild();
				returnList = new ArrayList<HashMap<String, String> >();
				
				while(parent!=null){
					XmlElement firstNode = parent.getFirstChild();
					HashMap<String, String> map=new HashMap<String, String>();
					
					while(firstNode!=null){
						map.put(firstNode.getName(), firstNode.getText());
						firstNode = firstNode.getNextSibling();
					}
					parent = parent.getNextSibling();
					returnList.add(map);
				}
			}
		}else{
			return null;
		}
		return returnList;
	}
	
	/**
	 * 获取第一级节点名称及子孙节点值
	 * @param path
	 * @return
	 */
	public List<HashMap<String, String>> selectMaps(String path, int index){
		List<HashMap<String, String> > returnList = null;
		if(parser.isParsed()){
			// Same as selectChildMaps, except that index picks which element named path is used.
			XmlElement match = parser.getMatch(path, index);
			if(match!=null){
				XmlElement parent = match.getFirstChild();
				returnList = new ArrayList<HashMap<String, String> >();
				
				while(parent!=null){
					XmlElement firstNode = parent.getFirstChild();
					HashMap<String, String> map=new HashMap<String, String>();
					
					while(firstNode!=null){
						map.put(firstNode.getName(), firstNode.getText());
						firstNode = firstNode.getNextSibling();
					}
					parent = parent.getNextSibling();
					returnList.add(map);
				}
			}
		}else{
			return null;
		}
		return returnList;
	}
	
	/**
	 * 获取第一级节点名称及子孙节点值
	 * @param path
	 * @return
	 */
	public List<HashMap<String, String>> selectMapsByName(String path, String parentName, int index){
		List<HashMap<String, String> > returnList = null;
		if(parser.isParsed()){
			XmlElement match = parser.getMatch(path, index);
			if(match!=null){
				XmlElement parent = match.getFirstChild();
				returnList = new ArrayList<HashMap<String, String> >();
				
				while(parent!=null){
					// Children whose name differs from parentName are skipped and add no map.
					if(parent.getName().equals(parentName)){
						XmlElement firstNode = parent.getFirstChild();
						HashMap<String, String> map=new HashMap<String, String>();
						
						while(firstNode!=null){
							map.put(firstNode.getName(), firstNode.getText());
							firstNode = firstNode.getNextSibling();
						}
						returnList.add(map);
					}
					parent = parent.getNextSibling();
				}
			}
		}else{
			return null;
		}
		return returnList;
	}
	
	/**
	 * 获取第一级子节点的文本值
	 * @param path
	 * @return
	 */
	public List<String> selectChildNames(String path){
		List<String> returnList = null;
		if(parser.isParsed()){
			XmlElement match = parser.getMatch(path, 0);
			if(match!=null){
				// Collects each direct child's own text, not its name, in sibling order.
				XmlElement parent = match.getFirstChild();
				returnList = new ArrayList<String>();
				
				while(parent!=null){
					String pName = parent.getText().toString();
					XmlElement firstNode = parent.getFirstChild();
					HashMap<String, String> map=new HashMap<String, String>();
					
					while(firstNode!=null){
						map.put(firstNode.getName(), firstNode.getText());
						firstNode = firstNode.getNextSibling();
					}
					parent = parent.getNextSibling();
					returnList.add(pName);
				}
			}
		}else{
			return null;
		}
		return returnList;
	}
	
	/**
	 * 选中路径结点
	 * @param path 选中的路径
	 * @return
	 */
	public String selectFirstText(String path) {
		String value = null;
		if(parser.isParsed()){
			XmlElement match = parser.getMatch(path, 0);
			if(match!=null){
				value = match.getText();
			}else{
				return null;
			}
		}else{
			return null;
		}
		return value;
	}
	
	/**
	 * 计算路径节点数
	 * @param path 选中的路径
	 * @return
	 */
	public int countNodes(String path) {
		// -1 marks a failed or empty parse, so it cannot be confused with 0 matches.
		if(!parser.isParsed()){
			return -1;
		}else {
			return parser.countMatches(path);
		}
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		// After reset, lookups find nothing: counts are 0 and selectors return null.
		if(parser.isParsed()){
			parser.reset();
		}
	}
}
