package service.vcat.smartro.com;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * 파일 로거 설정
 */
@SuppressLint("DefaultLocale")
public class LogHelper {
    /**************************************************************************
        [ C O N S T A N T S ] 
     **************************************************************************/
    public static final String LOG_DIR = "/log";
    
    /**
     * Matches the 16 hex columns, 00 to 0F, in the dump header.
     */
    private static final int BYTES_PER_LINE = 16;

    
    /**************************************************************************
        [ M E M B E R S ] 
     **************************************************************************/
    public static Logger logger = Logger.getRootLogger();
    static boolean initialized = false;
    
    public static void initLogger(Context context) {
        // Configures once per process. The level read here holds until restart, even if
        // KEY_LOG_USE changes later.
        if(initialized == false) {
            initialized = true;
        } else {
            return;
        }

        String dirPath = context.getFilesDir().getAbsolutePath() + LOG_DIR;
        File directory = new File(dirPath);
        if (!directory.exists()) {
            directory.mkdir();
        } 
        
        String useLog = PreferencesHelper.getSettingString(context, SessionManager.ConfigKey.KEY_LOG_USE.toString());
        // Empty or "N" gives INFO, which hides debugDump output. Any other value gives DEBUG.
        if(useLog.isEmpty() || "N".equals(useLog)){
        	logger.setLevel(Level.INFO);
        } else {
            logger.setLevel(Level.DEBUG);
        }

        PatternLayout layout = new PatternLayout("[%d] %C{1} %M [%t] - %m%n");
        DailyRollingFileAppender rollingAppender = new DailyRollingFileAppender();
        rollingAppender.setFile(dirPath+"/VCAT_LOG.log");
        // Rolled files are named VCAT_LOG.log.yy-MM-dd. deleteOldLogs relies on that prefix and on
        // comparing those names as text.
        rollingAppender.setDatePattern(".yy-MM-dd");
        rollingAppender.setLayout(layout);
        rollingAppender.activateOptions();
        logger.addAppender(rollingAppender);
    }
    
    
    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Debug Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     */
    public static void debugDump(final String tag, final byte[] baBuffer) {
        if (baBuffer != null) { debugDump(tag, baBuffer, baBuffer.length); }
    }

    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Debug Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     * @param iLength : Dump 할 바이트열의 길이입니다.
     */
    public static void debugDump(final String tag, final byte[] baBuffer, final int iLength) {
        debugDump(tag, baBuffer, 0, iLength);
    }
    
    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Debug Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     * @param iOffset : Dump 를 시작할 위치입니다.
     * @param iLength : Dump 할 바이트열의 길이입니다.
     */
    public static void debugDump(final String tag, final byte[] baBuffer, final int iOffset, final int iLength) {
        try {
            if (baBuffer == null) {
                logger.debug("baBuffer[] is NULL!!");
                return;
            }
            
            if (baBuffer.length <= 0) {
                return;
            }
            
            StringBuilder sb = new StringBuilder();
            
            // 마지막 줄의 DUMP format을 위해서 추가 BYTE 수 계산
            final int extraBytes = BYTES_PER_LINE - (iLength % BYTES_PER_LINE);
            final int totalLength = iLength + (extraBytes == BYTES_PER_LINE ? 0 : extraBytes); 
            
            logger.debug("[" + tag + "] Length = " + iLength);
            logger.debug("=============================================================================");
            logger.debug(" Offset   00 01 02 03 04 05 06 07 08 09 0A 0B 0C 0D 0E 0F");
            logger.debug("-----------------------------------------------------------------------------");
            
            // Hex 출력
            for (int bytes = 0, i = 0, j = iOffset; bytes < totalLength; bytes++, j++) {
                if (j < iOffset + iLength) {
                    sb.append(String.format("%02X", baBuffer[j]));
                } else {
                    sb.append("  ");
                }
                sb.append(" ");
                
                // DUMP LINE을 완성한 경우: ASCII Dump
                if ((bytes + 1) % BYTES_PER_LINE == 0) {
                    sb.append(": ");
                    
                    // ASCII 출력 (GRAPHIC CODE는 제한적으로 함)
                    for (i = 0; i < BYTES_PER_LINE; i++) {
                        // j is the last index of the finished row, so j - 15 + i walks that row.
                        // Padding cells are skipped, making the last row's text shorter. Java
                        // bytes are signed, so values 0x80 and above are negative and print as ^
                        // under the < 32 test.
                        if (j - (BYTES_PER_LINE - 1) + i < iOffset + iLength) {
                            if (baBuffer[j - (BYTES_PER_LINE - 1) + i] < 32 || baBuffer[j - (BYTES_PER_LINE - 1) + i] > 127) {
                                sb.append("^");
                            } else {
                                sb.append((char) baBuffer[j - (BYTES_PER_LINE - 1) + i]);
                            }
                        }
                    }
                    
                    // The offset label is the absolute buffer index, not relative to iOffset. With
                    // iOffset 4, the first row is labelled 00000004.
                    logger.debug(String.format("%08X", j - (BYTES_PER_LINE - 1)) + "  " + sb.toString());
                    sb.delete(0, sb.length());
                }
            } // for (int bytes = 0, i = 0, j = iOffset; bytes < totalLength; bytes++, j++) {
            
            logger.debug("=============================================================================");
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Error Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     */
    public static void errorDump(final String tag, final byte[] baBuffer) {
        errorDump(tag, baBuffer, baBuffer == null ? 0 : baBuffer.length);
    }

    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Error Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     * @param iLength : Dump 할 바이트열의 길이입니다.
     */
    public static void errorDump(final String tag, final byte[] baBuffer, final int iLength) {
        errorDump(tag, baBuffer, 0, iLength);
    }
    
    /**
     * 지정한 바이트열을 Dump 합니다.<br>
     *  
     * @param tag : Error Log에서 사용하실 태그입니다.
     * @param baBuffer : Dump 할 바이트열입니다.
     * @param iOffset : Dump 를 시작할 위치입니다.
     * @param iLength : Dump 할 바이트열의 길이입니다.
     */
    public static void errorDump(final String tag, final byte[] baBuffer, final int iOffset, final int iLength) {
        try {
            if (baBuffer == null) {
                logger.error("baBuffer[] is NULL!!");
                return;
            }
            
            if (baBuffer.length <= 0) {
                return;
            }
            
            StringBuilder sb = new StringBuilder();
            
            // 마지막 줄의 DUMP format을 위해서 추가 BYTE 수 계산
            final int extraBytes = BYTES_PER_LINE - (iLength % BYTES_PER_LINE);
            final int totalLength = iLength + (extraBytes == BYTES_PER_LINE ? 0 : extraBytes); 
            
            logger.error("[" + tag + "] Length = " + iLength);
            logger.error("=============================================================================");
            logger.error(" Offset   00 01 02 03 04 05 06 07 08 09 0A 0B 0C 0D 0E 0F");
            logger.error("-----------------------------------------------------------------------------");
            
            // Hex 출력
            for (int bytes = 0, i = 0, j = iOffset; bytes < totalLength; bytes++, j++) {
                if (j < iOffset + iLength) {
                    sb.append(String.format("%02X", baBuffer[j]));
                } else {
                    sb.append("  ");
                }
                sb.append(" ");
                
                // DUMP LINE을 완성한 경우: ASCII Dump
                if ((bytes + 1) % BYTES_PER_LINE == 0) {
                    sb.append(": ");
                    
                    // ASCII 출력 (GRAPHIC CODE는 제한적으로 함)
                    for (i = 0; i < BYTES_PER_LINE; i++) {
                        if (j - (BYTES_PER_LINE - 1) + i < iOffset + iLength) {
                            if (baBuffer[j - (BYTES_PER_LINE - 1) + i] < 32 || baBuffer[j - (BYTES_PER_LINE - 1) + i] > 127) {
                                sb.append("^");
                            } else {
                                sb.append((char) baBuffer[j - (BYTES_PER_LINE - 1) + i]);
                            }
                        }
                    }
                    
                    logger.error(String.format("%08X", j - (BYTES_PER_LINE - 1)) + "  " + sb.toString());
                    sb.delete(0, sb.length());
                }
            } // for (int bytes = 0, i = 0, j = iOffset; bytes < totalLength; bytes++, j++) {
            
            logger.error("=============================================================================");
        } catch (Exception e) {
        }
    }

    /**
     * 일정기간 지난 파일 삭제.
     * @param context
     */
    public static void deleteOldLogs(Context context) {
        try {
            // Same directory as LOG_DIR under the app files directory. If it does not exist yet,
            // listFiles returns null, the loop throws, and the catch ends pruning silently.
            String dirPath = context.getFilesDir().getAbsolutePath()+"/log";
            File directory = new File(dirPath);

            File[] logFiles = directory.listFiles();
            ArrayList<String> logFileNames = new ArrayList<String>();

            for(File f : logFiles)
            {
                String name = f.getName();

                if(name.startsWith("VCAT_LOG.log.")) { // 조건에 맞는 파일인 경우...
                    logFileNames.add(name);
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
            // Formatting and reparsing drops the time of day, so the cutoff is midnight five days
            // back.
            Date date = dateFormat.parse(dateFormat.format(new Date(System.currentTimeMillis())));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -5);
            date = calendar.getTime();

            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("VCAT_LOG.log.");
            sBuffer.append(dateFormat.format(date));

            for(String str : logFileNames)
            {
                // yy-MM-dd is fixed width and zero padded, so text order matches date order within
                // one century. A file stamped six days ago sorts before the cutoff and is deleted.
                // One stamped exactly five days ago is kept.
                if(str.compareTo(sBuffer.toString()) < 0) { // 5일보다 오래된 파일임... 따라서 삭제.
                    new File(dirPath+"/"+str).delete();
                }
            }

        } catch (Exception e){}
    }
}
