/*
 * Lets a kernel reach the app mid-tap: a public-key lookup by RID and index, prompts about
 * holding, re-presenting or removing the card, and torn-transaction log records.
 */
package listener;

import com.pax.jemv.clcommon.CLSS_TORN_LOG_RECORD;
import com.pax.jemv.clcommon.EMV_CAPK;

/**
 * What a contactless kernel asks of the app while a card is in the field. Every method returns 0
 * when handled.
 */
public interface EmvCallbackHandler {
    /** Fills capk for the 5-byte RID and key index; 0 found, -1 not. */
    int getCapk(byte[] rid, byte keyId, EMV_CAPK capk);

    int onDontRemoveCard();

    int onSeeYourPhone();

    int onRepresentCard();

    int onRemoveCard();

    int onTornLogRecord(CLSS_TORN_LOG_RECORD[] records, int count);

    int onTornLogCleared(CLSS_TORN_LOG_RECORD[] records);
}
