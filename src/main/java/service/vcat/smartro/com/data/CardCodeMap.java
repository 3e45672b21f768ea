/*
 * Maps four-digit codes to display names for fixed-width output; the table is built on the first
 * lookup, and each result is the name padded with spaces.
 */
package service.vcat.smartro.com.data;

import java.util.HashMap;

public class CardCodeMap {


    /**
     * Null until the first getCardName call creates and fills it; after that the same map serves
     * every lookup.
     */
    private static HashMap<String,String> CARD_LIST_TABLE;

    /**
     * Assumes CARD_LIST_TABLE already exists, which getCardName ensures just before calling it.
     */
    private static void loadTable() {
        CARD_LIST_TABLE.put("0170","국민카드사");
        CARD_LIST_TABLE.put("0171","농협");
        CARD_LIST_TABLE.put("0172","씨티카드");
        CARD_LIST_TABLE.put("0173","수협");
        CARD_LIST_TABLE.put("0175","우리카드");
        CARD_LIST_TABLE.put("0176","씨티은행");
        CARD_LIST_TABLE.put("0177","신세계한미");
        CARD_LIST_TABLE.put("0200","해외카드");
        CARD_LIST_TABLE.put("0203","해외카드(LG)");
        CARD_LIST_TABLE.put("0204","은련카드");
        CARD_LIST_TABLE.put("0300","신한카드사");
        CARD_LIST_TABLE.put("0400","BC카드사");
        CARD_LIST_TABLE.put("0505","외한카드사");
        CARD_LIST_TABLE.put("0506","광주은행");
        CARD_LIST_TABLE.put("0507","제주은행");
        CARD_LIST_TABLE.put("0508","전북은행");
        CARD_LIST_TABLE.put("1400","롯데카드");
        CARD_LIST_TABLE.put("3800","컬러풀드림카드");
        CARD_LIST_TABLE.put("3900","카카오페이");
        CARD_LIST_TABLE.put("4300","바코드 계좌이체");
        CARD_LIST_TABLE.put("5100","크라운베이커리");
        CARD_LIST_TABLE.put("7300","LG My Point");
        CARD_LIST_TABLE.put("7301","LG정유");
        CARD_LIST_TABLE.put("7302","LG 보너스클럽");
        CARD_LIST_TABLE.put("7400","OK CashBag");
        CARD_LIST_TABLE.put("7500","드림라이프카드");
        CARD_LIST_TABLE.put("7900","All@카드");

        CARD_LIST_TABLE.put("8002","뱅크타운(수표조회)");
        CARD_LIST_TABLE.put("8003","금융결제원(직불)");

        CARD_LIST_TABLE.put("9100","Secutec");
        CARD_LIST_TABLE.put("9200","KT");
        CARD_LIST_TABLE.put("9300","INTERBANK");
        CARD_LIST_TABLE.put("0511","조흥은행");
        CARD_LIST_TABLE.put("0514","신한카드");
        CARD_LIST_TABLE.put("0513","주택은행");
        CARD_LIST_TABLE.put("0521","하나SK카드");
        CARD_LIST_TABLE.put("0522","산은캐피탈");

        CARD_LIST_TABLE.put("1100","롯데아멕스카드");
        CARD_LIST_TABLE.put("1200","현대카드사");
        CARD_LIST_TABLE.put("1300","삼성카드사");


        CARD_LIST_TABLE.put("9400","KTF");
        CARD_LIST_TABLE.put("7700","ZERO PAY");
        CARD_LIST_TABLE.put("8040","다날삼성페이");

    }
    /**
     * Scans every key and compares it with equals, so a null or unknown code leaves the builder
     * empty instead of failing.
     */
    public static String getCardName(String code) {
        StringBuilder ret = new StringBuilder();
        // 최초 호출이면
        if(CARD_LIST_TABLE == null) {
            CARD_LIST_TABLE = new HashMap<String, String>();
            loadTable();
        }

        for(String key : CARD_LIST_TABLE.keySet()) {
            if(key.equals(code))
                ret.append(CARD_LIST_TABLE.get(code));
        }

        // Sixteen spaces are appended before formatting, and %16s only sets a minimum width, so
        // the result is the name plus sixteen spaces: an unknown code gives exactly sixteen
        // spaces, and a four-character name gives twenty characters.
        return String.format("%16s",ret.append("                "));
    }

}
