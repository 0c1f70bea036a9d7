package com.draneza.saf.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtils {

	public static String formatDateWithSlashes(String date){
		// Expects yyyyMMdd, so 20190501 becomes 2019/05/01. Inputs shorter than 6 characters
		// throw.
		return date.substring(0, 4)  + "/"+ date.substring(4, 6)+ "/"+ date.substring(6) ;
	}
	
	public static String shiftDateByDefaultPattern(String date, int previousYears, int previousMonths, int previousDays) {
		return shiftDate(date, "yyyyMMdd", previousYears, previousMonths, previousDays);
	}
	
	public static String formatDateWithSeparator(String date, String separator){
		// Reads characters 0-3, 5-6 and 8-9, so "2019-05-01" with "." becomes "2019.05.01".
		return date.substring(0, 4)  + separator + date.substring(5, 7)+ separator + date.substring(8, 10) ;
	}

	/**
	 * Shift the given date by the given amounts, parsing and formatting with the pattern
	 * @param date
	 * @param datePattern
	 * @param previousYears The number of years added to the date
	 * @param previousMonths The number of months added to the date
	 * @param previousDays The number of days added to the date
	 * @return the shifted date, or an empty string on failure
	 */
	public static String shiftDate(String date,String datePattern,int previousYears,int previousMonths,int previousDays){
		String result = "";
		try{
			Date curr = new Date();
			DateFormat sdf = new SimpleDateFormat(datePattern);
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(date));
			
			// Years, then months, then days are added. A month add clamps the day, so 20190131
			// plus one month gives 20190228. Negative values shift backward.
			cal.add(Calendar.YEAR, previousYears);
			cal.add(Calendar.MONTH, previousMonths);
			cal.add(Calendar.DATE, previousDays);
			
			curr = cal.getTime();
			result = sdf.format(curr);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public static String formatDate(Date date, String format){
		DateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}
	
	/**
	 *  Whether date is not earlier than current shifted by the given number of months
	 */
	public static boolean isWithinDays(String date,String current, int days){
		boolean result = false;
		// The days argument is applied as months. The comparison is on strings, which orders
		// yyyyMMdd correctly because of its fixed width. A failed shift yields "", which compares
		// at or below any date, so the result is true.
		String compareDate = shiftDateByDefaultPattern(current, 0, days, 0);
		if(compareDate.compareTo(date) <=0 ){
			result = true;
		}
		return result;
	}
	
	/**
	 *  Whether time lies after 30 minutes before the start time and before the end time
	 */
	public static boolean isInTimeWindow(String time,String expiryDate, String lastServerTime) throws ParseException {
		boolean result = false;
		SimpleDateFormat simDate= new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date curentTime= simDate.parse(time);
		Date startTime = simDate.parse(expiryDate);
		Date endTime= simDate.parse(lastServerTime);
		
		long currentTimeT = curentTime.getTime();
		long startTimeT = startTime.getTime();
		long endTimeT = endTime.getTime();
		// 30 minutes
		long userLockPeriod = 1000*60*30 ;
		// Both bounds are strict: exactly 30 minutes before the start, or exactly the end, gives
		// false.
		if(currentTimeT > (startTimeT - userLockPeriod) &&  currentTimeT <  endTimeT){
			result = true;
		}
		return result;
	}

	public static int compareDates(String localCurrDate, String currDate) {
		// -1 if localCurrDate is earlier, 0 if equal, 1 if later, -2 otherwise
		int flag = 0;

		String year_local = localCurrDate.substring(0, 4) + "";
		String mon_local = localCurrDate.substring(5, 7)
				+ "";
		String day_local = localCurrDate.substring(8, 10) + "";

		String year_curr = currDate.substring(0, 4) + "";
		String mon_curr = currDate.substring(5, 7)
				+ "";
		String day_curr = currDate.substring(8, 10) + "";

		// Both dates are built the same way, so only their relative order matters.
		Date date_local = new Date(Integer.parseInt(year_local), Integer
				.parseInt(mon_local) - 1, Integer.parseInt(day_local));
		Date date_curr = new Date(Integer.parseInt(year_curr), Integer
				.parseInt(mon_curr) - 1, Integer.parseInt(day_curr));
		if (date_local.before(date_curr)) {
			flag = -1;

		} else if (date_local.equals(date_curr)) {
			flag = 0;
		} else if (date_local.after(date_curr)) {
			flag = 1;
		} else {
			flag = -2;
		}
		return flag;
	}
	
	/**
	 * @param date in the form yyyy-MM-dd
	 * @return
	 */
	public static String formatFullDate(String date){
		// Returns null unless the input has exactly three dash-separated parts.
		if(date != null && !"".equals(date)){
			String[] temp = date.split("-");
			if(temp.length == 3){
				return temp[0] + "年" + temp[1] + "月" + temp[2] + "日";
			}
		}
		return null;
	}
	
	public static String formatMonthDay(String date){
		if(date != null && !"".equals(date)){
			String[] temp = date.split("-");
			if(temp.length == 3){
				return temp[1] + "月" + temp[2] + "日";
			}
		}
		return null;
	}
	public static String formatYearMonth(String date){
		if(date != null && !"".equals(date)){
			String[] temp = date.split("-");
			if(temp.length == 2){
				return temp[0] + "年" + temp[1] + "月";
			}
		}
		return null;
	}
}
