package service.vcat.smartro.com.vcat.ui.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 날짜 정보를 관리하기 위한 유틸 클래스
 * 
 */
public class DateUtil {
  public static final String SHORT_DATE_PATTERN = "yyMMdd";
  public static final String DATE_PATTERN = "yyyyMMdd";
  public static final String SHORT_DATETIME_PATTERN = "yyMMddHHmmss";
  public static final String DATETIME_PATTERN = "yyyyMMddHHmmss";
  public static final String DATETIME_WEEK_PATTERN = "yyyyMMddHHmmssW";
  public static final String TIME_PATTERN = "HHmmss";
  public static final String SHORT_TIME_PATTERN = "HHmm";


  /**
   * formatNow and formatDate share one formatter and one Date. Every call reapplies its own
   * pattern before formatting, so a previous pattern never carries over.
   */
  private static SimpleDateFormat formatter = null;
  private static Date cachedDate = null;

  /**
   * 년도, 월, 일 정보를 이용하여 "YYMMDD" 형식의 문자열로 변환하여 반환한다.
   *
   * @param iYear 년
   * @param iMonth 월
   * @param iDay 일
   * @return YYMMDD 형식의 문자열
   */
  public static String toShortDateString(int iYear, int iMonth, int iDay) {
    String strBuf = new String();
    String strTmp = new String();

    // Each field is prefixed with zeros and cut to its last two digits. Year 2024 gives "24",
    // month 3 gives "03", and 123 gives "23".
    strTmp = "00"+String.valueOf(iYear);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);
    strTmp = "00"+String.valueOf(iMonth);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);
    strTmp = "00"+String.valueOf(iDay);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);

    return strBuf;
  }

  /**
   * 년도, 월, 일 정보를 이용하여 "YYYYMMDD" 형식의 문자열로 변환하여 반환한다.
   *
   * @param iYear 년
   * @param iMonth 월
   * @param iDay 일
   * @return YYYYMMDD 형식의 문자열
   */
  public static String toDateString(int iYear, int iMonth, int iDay) {
    String strBuf = new String();
    String strTmp = new String();

    // The year keeps its last four digits, so 987 becomes "0987" and 12345 becomes "2345".
    strTmp = "0000"+String.valueOf(iYear);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 4);
    strTmp = "00"+String.valueOf(iMonth);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);
    strTmp = "00"+String.valueOf(iDay);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);

    return strBuf;
  }

  /**
   * 년도, 월, 일 정보를 이용하여 "YYYY년 MM월 DD일" 형식의 문자열로 변환하여 반환한다.
   *
   * @param iYear 년
   * @param iMonth 월
   * @param iDay 일
   * @return YYYY년 MM월 DD일 형식의 문자열
   */
  public static String toKoreanDateString(int iYear, int iMonth, int iDay) {
    String strBuf = new String();
    String strTmp = new String();

    strTmp = "0000"+String.valueOf(iYear);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 4);
    strBuf = strBuf + "년 ";
    strTmp = "00"+String.valueOf(iMonth);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);
    strBuf = strBuf + "월 ";
    strTmp = "00"+String.valueOf(iDay);
    strBuf = strBuf + strTmp.substring(strTmp.length() - 2);
    strBuf = strBuf + "일";

    return strBuf;
  }

  /**
   * 현재 시간 정보를 이용하여 파라미터로 전달되는 형식의 문자열을 생성한다.
   *
   * @param pattern 변환 할 날짜 형식의 문자열
   * @return 변환된 날짜 형시의 문자열
   */
  public static String formatNow(String pattern) {
    // Each call reads the clock again, so values taken by separate getCurrent... calls can come
    // from different moments.
    if (cachedDate == null) {
      // 사용될때 Lazy 하게 생성함
      cachedDate = new java.util.Date(System.currentTimeMillis());
    } else {
      cachedDate.setTime(System.currentTimeMillis());
    }

    if(formatter == null) {
      // 사용될때 Lazy 하게 생성함
      formatter = new SimpleDateFormat(pattern, Locale.KOREA);
    } else {
      formatter.applyPattern(pattern);
    }

    return formatter.format(cachedDate);
  }

  /**
   * 한국 Locale 기준으로 파라미터로 전달되는 날짜 정보를 문자열로 변환한다.
   *
   * @param date 변환하기 위한 날짜 정보
   * @param pattern 변환할 날짜 형식
   * @return 변환된 문자열
   */
  public static String formatDate(Date date, String pattern) {
    // A null date yields null instead of a string.
    if (date == null) {
      return null;
    }

    if(formatter == null) {
      formatter = new SimpleDateFormat(pattern, Locale.KOREA);
    } else {
      formatter.applyPattern(pattern);
    }

    return formatter.format(date);
  }

  /**
   * 현재 날자의 일 정보를 취득한다.
   *
   * @return 일
   */
  public static int getCurrentDay() {
    // 일을 나타내는 String 취득
    final String strDay = formatNow(DATETIME_PATTERN).substring(6, 8);
    // 해당 일과 같은 int 값 반환
    return Integer.parseInt(strDay);
  }

  /**
   * YYYYMMDD 형식의 데이터에서 일 정보만 반환한다.
   *
   * @param strData YYYYMMDD 형식의 데이터
   * @return 일
   */
  public static int getDay(final String strData) {
    // 일을 나타내는 String 취득
    final String strDay = strData.substring(6, 8);

    // 해당 일과 같은 int 값 반환
    return Integer.parseInt(strDay);
  }

  /**
   * 현재 몇시인지에 대한 정보를 취득한다.
   *
   * @return 시
   */
  public static int getCurrentHour() {
    // 시간을 나타내는 String 취득
    final String strHour = formatNow(DATETIME_PATTERN).substring(8, 10);

    // 해당 시간과 같은 int 값 반환
    return Integer.parseInt(strHour);
  }

  /**
   * YYYYMMDD 형식의 데이터에서 해당 날자가 1년의 전체 날수에서 몇번째 날인지를 반환한다.
   *
   * @param strDate YYYYMMDD 형식의 데이터
   * @return day of year, 오류 시 0
   */
  private static int getDayOfYear(final String strDate) {
    // The year is read from characters 0–4, the month from 4–6 and the day from 6–8. A short or
    // non-numeric string is caught, logged and gives 0.
    try {
      int iYear = Integer.parseInt(strDate.substring(0, 4));
      int iMonth = Integer.parseInt(strDate.substring(4, 6));
      int iDate = Integer.parseInt(strDate.substring(6, 8));

      // The calendar starts at the current time and only its date fields are replaced. The default
      // lenient calendar rolls an out-of-range day or month over instead of throwing.
      GregorianCalendar cal = new GregorianCalendar();
      cal.set(Calendar.DATE, iDate);
      // Calendar months are zero-based, so the one-based month is reduced by one.
      cal.set(Calendar.MONTH, iMonth - 1);
      cal.set(Calendar.YEAR, iYear);

      return cal.get(Calendar.DAY_OF_YEAR);
    } catch (Exception ex) {
      LogUtil.logException(ex);
    }
    return 0;
  }

  /**
   * 현재 시간의 분에 대한 정보를 반환한다.
   *
   * @return 분
   */
  public static int getCurrentMinute() {
    // 분을 나타내는 String 취득
    final String strMins = formatNow(DATETIME_PATTERN).substring(10, 12);
    // 해당 분과 같은 int 값 반환
    return Integer.parseInt(strMins);
  }

  /**
   * 현재 날자에 대한 월 데이터를 반환한다.
   *
   * @return 월
   */
  public static int getCurrentMonth() {
    // 월을 나타내는 String 취득
    final String strMonth = formatNow(DATETIME_PATTERN).substring(4, 6);
    // 해당 월와 같은 int 값 반환
    return Integer.parseInt(strMonth);
  }

  /**
   * YYYYMMDD 형식의 데이터에서 월정보만 반환한다.
   *
   * @param strData YYYYMMDD 형식의 데이터
   * @return 월
   */
  public static int getMonth(final String strData) {
    // 월을 나타내는 String 취득
    final String strMonth = strData.substring(4, 6);
    // 해당 월와 같은 int 값 반환
    return Integer.parseInt(strMonth);
  }

  /**
   * 현재 시간의 초에 대한 정보를 반환한다.
   *
   * @return 초
   */
  public static int getCurrentSecond() {
    // 초를 나타내는 String 취득
    final String strSecond = formatNow(DATETIME_PATTERN).substring(12, 14);
    // 해당 초와 같은 int 값 반환
    return Integer.parseInt(strSecond);
  }

  /**
   * 현재 시간을 이용하여 년도 끝자리, 연중 일수, 시분초로 구성된 코드를 생성한다.
   *
   * @return 생성된 코드 문자열
   */
  public static String buildDayOfYearCode() {
    // At 2024-03-15 09:30:05 the code is "4" + "075" + "0" + "093005" + "1" = "407500930051",
    // twelve characters. A failed day-of-year lookup puts "000" in the middle.
    String strDate = formatNow(DATETIME_PATTERN);

    // Only the last digit of the year is kept, so codes repeat every ten years.
    String strYearUnit = strDate.substring(3, 4);
    String strTime = strDate.substring(8, 14);
    int iDayOfYear = getDayOfYear(strDate.substring(0, 8));

    return String.format("%s%03d0%6s1", strYearUnit, iDayOfYear, strTime);
  }

  /**
   * 현재 날자에 대한 년 데이터를 반환한다.
   *
   * @return 년
   */
  public static int getCurrentYear() {
    // 년을 나타내는 String 취득
    final String strYear = formatNow(DATETIME_PATTERN).substring(0, 4);
    // 해당 년와 같은 int 값 반환
    return Integer.parseInt(strYear);
  }

  /**
   * YYYYMMDD 형식의 데이터에서 년 정보만 반환한다.
   *
   * @param strData YYYYMMDD 형식의 데이터
   * @return 년
   */
  public static int getYear(final String strData) {
    // A string shorter than four characters throws StringIndexOutOfBoundsException, and non-digits
    // throw NumberFormatException.
    final String strDate = strData.substring(0, 4);
    return Integer.parseInt(strDate);
  }

  /**
   * YYYYMMDD 형식의 날자 데이터를 변경한다.
   * @param strDate 변경할 데이터
   * @param strTerm 변경 문자
   * @return 변경 된 데이터
   */
  public static String joinDate(String strDate, String strTerm) {
    StringBuffer strResult = new StringBuffer();
    // Only 8- or 14-character input is joined, and any time part is dropped: "20240315093005" with
    // "-" gives "2024-03-15". Other lengths come back unchanged, and a null date throws.
    if(strDate.length() != 8 && strDate.length() != 14) {
      return strDate;
    }

    strResult.append(strDate.substring(0, 4));
    strResult.append(strTerm);
    strResult.append(strDate.substring(4, 6));
    strResult.append(strTerm);
    strResult.append(strDate.substring(6, 8));

    return strResult.toString();
  }

  /**
   * YYYYMMDDHHMMSS 형식의 날자 데이터를 변경한다.
   *
   * @param strDate 전달되는 원본 데이터
   * @param strTerm 대체 되야할 문자
   * @return 변경된 데이터
   */
  public static String joinDateTime(String strDate, String strTerm) {
    StringBuffer strResult = new StringBuffer();

    // Seconds are dropped: "20240315093005" with "-" gives "2024-03-15 09:30". Any other length
    // comes back unchanged.
    if(strDate.length() != 14) {
      return strDate;
    }

    strResult.append(strDate.substring(0, 4));
    strResult.append(strTerm);
    strResult.append(strDate.substring(4, 6));
    strResult.append(strTerm);
    strResult.append(strDate.substring(6, 8));
    strResult.append(" ");
    strResult.append(strDate.substring(8, 10));
    strResult.append(":");
    strResult.append(strDate.substring(10, 12));

    return strResult.toString();
  }

  /**
   * YYYYMMDDHHMMSS, YYMMDDHHMMSS, YYYYMMDD, YYYYMM 형식의 날자 데이터를 한글 표기로 변환한다.
   *
   * @param strDate 원본 데이터
   * @return 변경된 데이터
   */
  public static String toKoreanDateTime(String strDate) {
    StringBuffer strResult = new StringBuffer();

    // The century is dropped for 14-character input, so "20240315093005" gives
    // "24년03월15일09시30분05초".
    if(strDate.length() == 14) {
      strResult.append(strDate.substring(2, 4));
      strResult.append("년");
      strResult.append(strDate.substring(4, 6));
      strResult.append("월");
      strResult.append(strDate.substring(6, 8));
      strResult.append("일");
      strResult.append(strDate.substring(8, 10));
      strResult.append("시");
      strResult.append(strDate.substring(10, 12));
      strResult.append("분");
      strResult.append(strDate.substring(12, 14));
      strResult.append("초");
    } else if(strDate.length() == 12) {
      strResult.append(strDate.substring(0, 2));
      strResult.append("년");
      strResult.append(strDate.substring(2, 4));
      strResult.append("월");
      strResult.append(strDate.substring(4, 6));
      strResult.append("일");
      strResult.append(strDate.substring(6, 8));
      strResult.append("시");
      strResult.append(strDate.substring(8, 10));
      strResult.append("분");
      strResult.append(strDate.substring(10, 12));
      strResult.append("초");
    } else if(strDate.length() == 8) {
      strResult.append(strDate.substring(0, 4));
      strResult.append("년");
      strResult.append(strDate.substring(4, 6));
      strResult.append("월");
      strResult.append(strDate.substring(6, 8));
      strResult.append("일");
    } else if(strDate.length() == 6) {
      strResult.append(strDate.substring(0, 4));
      strResult.append("년");
      strResult.append(strDate.substring(4, 6));
      strResult.append("월");
    }

    // Lengths other than 14, 12, 8 and 6 yield an empty string, not the input.
    return strResult.toString();
  }

  /**
   * YYYYMMDDHHMMSS 등 형식의 날자 데이터를 00/00/00 00:00:00 형식의 문자열로 변환
   *
   * @param strDate 원본 데이터
   * @return 변환 된 문자열
   */
  public static String toSlashDateTime(String strDate) {
    StringBuffer strResult = new StringBuffer();

    // "20240315093005" gives "24/03/15 09:30:05". Lengths that match no branch yield an empty
    // string.
    if(strDate.length() == 14) {
      strResult.append(strDate.substring(2, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
      strResult.append("/");
      strResult.append(strDate.substring(6, 8));
      strResult.append(" ");
      strResult.append(strDate.substring(8, 10));
      strResult.append(":");
      strResult.append(strDate.substring(10, 12));
      strResult.append(":");
      strResult.append(strDate.substring(12, 14));
    } else if(strDate.length() == 12) {
      strResult.append(strDate.substring(0, 2));
      strResult.append("/");
      strResult.append(strDate.substring(2, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
      strResult.append(" ");
      strResult.append(strDate.substring(6, 8));
      strResult.append(":");
      strResult.append(strDate.substring(8, 10));
      strResult.append(":");
      strResult.append(strDate.substring(10, 12));
    } else if(strDate.length() == 8) {
      strResult.append(strDate.substring(0, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
      strResult.append("/");
      strResult.append(strDate.substring(6, 8));
    } else if(strDate.length() == 6) {
      strResult.append(strDate.substring(0, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
    }

    return strResult.toString();
  }

  /**
   * 14자리 이상 또는 12자리 이상의 날자 데이터를 00/00/00 00:00:00 형식의 문자열로 변환한다.
   * 12자리 미만이면 원본을 그대로 반환한다.
   *
   * @param strDate 원본 데이터
   * @return 변환 된 문자열
   */
  public static String toSlashDateTimeLoose(String strDate) {
    StringBuffer strResult = new StringBuffer();

    // Longer input uses only its first 14 characters, and 12 or 13 characters use the first 12.
    // Anything shorter is returned unchanged instead of emptied.
    if(strDate.length() >= 14) {
      strResult.append(strDate.substring(2, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
      strResult.append("/");
      strResult.append(strDate.substring(6, 8));
      strResult.append(" ");
      strResult.append(strDate.substring(8, 10));
      strResult.append(":");
      strResult.append(strDate.substring(10, 12));
      strResult.append(":");
      strResult.append(strDate.substring(12, 14));
    } else if(strDate.length() >= 12) {
      strResult.append(strDate.substring(0, 2));
      strResult.append("/");
      strResult.append(strDate.substring(2, 4));
      strResult.append("/");
      strResult.append(strDate.substring(4, 6));
      strResult.append(" ");
      strResult.append(strDate.substring(6, 8));
      strResult.append(":");
      strResult.append(strDate.substring(8, 10));
      strResult.append(":");
      strResult.append(strDate.substring(10, 12));
    } else {
      return strDate;
    }

    return strResult.toString();
  }

  /**
   * YYYYMMDDHHMMSS 형식의 데이터를 YY, MM, DD 사이에 변경 문자를 넣은 YYMMDD HH:MM 형식으로 변환한다.
   * 
   * @param strDate 원본 데이터
   * @param strTerm 변경 문자
   * @return 변경된 날짜 문자열
   */
  public static String joinShortDateTime(String strDate, String strTerm) {
    StringBuffer strResult = new StringBuffer();

    // "20240315093005" with "." gives "24.03.15 09:30", with seconds and century dropped.
    if(strDate.length() != 14) {
      return strDate;
    }

    strResult.append(strDate.substring(2, 4));
    strResult.append(strTerm);
    strResult.append(strDate.substring(4, 6));
    strResult.append(strTerm);
    strResult.append(strDate.substring(6, 8));
    strResult.append(" ");
    strResult.append(strDate.substring(8, 10));
    strResult.append(":");
    strResult.append(strDate.substring(10, 12));

    return strResult.toString();
  }
}
