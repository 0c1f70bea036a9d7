package com.draneza.saf.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Format struct is not ensured to be safe, then safe type conversion is applied
 *
 */
public class FormatUtils {
	
	/**
	 * Conversion from bitmap to circle bitmap
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		// The oval is drawn first with a plain paint, and SRC_IN then keeps bitmap pixels only
		// where the oval is opaque. Reversing the two draws gives the full rectangle. A non-square
		// bitmap gives an ellipse.
		canvas.drawOval(rectF, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rectF, paint);
		return output;
	}


	/**
	 * Format the value as a percentage with 2 decimal places
	 */
	public static String formatPercent(double value){
		// The percent suffix multiplies by 100, so 0.1234 becomes "12.34%". No integer digit is
		// required, so 0.005 becomes ".50%".
		DecimalFormat df=new DecimalFormat("##.00%"); 
		return df.format(value);
	}
	

	/**
	 * Convert the object to a string, returning an empty string on failure
	 */
	public static String toSafeString(Object object){
		String result = "";
		try{
			// String.valueOf(null) yields "null", not "", so null input reaches callers as a
			// four-character string.
			result = String.valueOf(object);
		}catch(Exception e){
			
		}
		return result;
	}
	

	/**
	 * Format a yyyyMMdd (or yyyyMM) date to a specified pattern
	 */
	public static String formatDateWithPattern(Object dateObj , String pattern){
		String result = "";
		String tmp = toSafeString(dateObj);
		String dateStr = "";
		try{
			// A six-digit yyyyMM value gets day 01, so 201905 is parsed as 20190501. Any parse
			// failure returns "".
			if(tmp.length() == 6 ) {
				dateStr = tmp + "01";
			} else {
				dateStr = tmp ;
			}
			SimpleDateFormat dbFmt = new SimpleDateFormat("yyyyMMdd");
			Date date = dbFmt.parse(dateStr);
			SimpleDateFormat fmt = new SimpleDateFormat(pattern);
			result = fmt.format(date);
		}catch(Exception e){
			
		}
		return result;
	}
	
	/*
	* Mask credit card number: the first 4 digits + ********** + last 4 digits
	*/
	public static String maskCardNumber(String cardNo){
		// cardNo must be non-null with at least 4 characters. Exactly ten asterisks are always
		// used, so a 16-digit number becomes 18 characters.
		return cardNo.substring(0,4)+"**********"+cardNo.substring(cardNo.length()-4,cardNo.length());
	}
	
	/**
	 *  Whether the second HH:mm time is later than the first
	 */
	public static boolean isLaterTime(String time,String diff){
		boolean result = false;
		
		if(time!=null && diff!=null && !"".equals(time) && !"".equals(diff)){
			String[] times = time.split(":");
			String[] diffs = diff.split(":");
			
			int h_a = Integer.parseInt(times[0]);
			int m_a = Integer.parseInt(times[1]);
			int h_b = Integer.parseInt(diffs[0]);
			int m_b = Integer.parseInt(diffs[1]);

			// Both times are compared as minutes since midnight, so "09:30" then "10:05" gives 35
			// and true. Equal times give false.
			int r = (h_b*60+m_b) -(h_a*60+m_a);
			if(r>0){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Conversion to double
	 */
	public static double toDouble(Object objs){
		double result = 0.0;
		try{
			 result = Double.parseDouble(FormatUtils.toSafeString(objs));
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * Format the amount to a specified pattern
	 */
	public static String formatCurrency(Object object){
		String result = "";
		try{
			DecimalFormat decimalFormat=new DecimalFormat("#,##0.00元"); 
			decimalFormat.format(7.48945646154564E08);
			// The pattern adds grouping, two decimals and a literal suffix, so 1234.5 becomes
			// "1,234.50元". Non-numeric input returns "".
			result =  decimalFormat.format(Double.parseDouble(FormatUtils.toSafeString(object)));
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * Format the amount to a specified pattern
	 */
	public static String formatAmount(Object object){
		String result = "";
		try{
			DecimalFormat decimalFormat=new DecimalFormat("#,##0.00"); 
			decimalFormat.format(7.48945646154564E08);
			result =  decimalFormat.format(Double.parseDouble(FormatUtils.toSafeString(object)));
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * Conversion to int
	 */
	public static int toInt(Object objs){
		int result = 0;
		try{
			 // Integer.parseInt rejects decimals, so "12.0" returns 0.
			 result = Integer.parseInt(FormatUtils.toSafeString(objs));
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * Format the phone number to a specified pattern
	 */
	public static String maskPhoneNumber(Object objs){
		String result = "";
		try{
			String phoneNumber = FormatUtils.toSafeString(objs);
			// Only 11-character values are masked; any other length returns "". The first
			// character and last four are kept, so 13812345678 becomes "1******5678".
			if(phoneNumber.length() == 11 ){
				result = phoneNumber.substring(0, 1) + "******" +phoneNumber.substring(7);
			}
		}catch(Exception e){
			
		}
		return result;
	}

}
