package STAM;

import STAM.model.StationRecord;
import STAM.model.EventDefinition;
import STAM.model.ZoneDef;
import STAM.model.ActionRecord;
import STAM.model.TimeRecord;
import STAM.model.TimeExRecord;
import STAM.model.NamedEntry;
import STAM.model.SmsMessage;
import STAM.model.TestRecord;
import STAM.model.EthmConfig;
import STAM.model.VavIndex;
import STAM.model.VavDef;

/**
 * Listener for the results of the database queries.
 * Stores the loaded rows in the record currently being printed.
 */
class ItemDispatcher extends ResultHandlerAdapter
{
    /**
     * Rows go into owner.currentRecord as it stands when each row is handled. run() must not move
     * to the next record until the queries for this one are done.
     */
    final PdfReportTask owner;

    ItemDispatcher (PdfReportTask creator) {
        owner = creator;
    }

    /**
     * Converts a row into the object matching the given record set.
     * @param recordSetId identifier of the query the row comes from
     * @param record row read from the database
     * @return false for an unknown record set
     */
    @Override
    public boolean handleRecord(int recordSetId, Row record) {
        // Each record set id maps to one model class built from the row and one list in
        // ReportRecord.
        boolean success = true;

        switch(recordSetId) {
        case PdfReportTask.ID_ITEM:
            // Identities are keyed by station id, so a later row with the same id replaces the
            // earlier one.
            owner.currentRecord.putIdentity( new StationRecord (record));
            break;

        case PdfReportTask.DEFINITION_ITEM:
            owner.currentRecord.addDefinition(new EventDefinition(record));
            break;

        case PdfReportTask.ZONE_ITEM:
            owner.currentRecord.addZone(new ZoneDef(record));
            break;

        case PdfReportTask.INSTRUCTION_ITEM:
            owner.currentRecord.addInstruction(new ActionRecord(record));
            break;

        case PdfReportTask.TIME_RANGE_ITEM:
            owner.currentRecord.addTimeRange(new TimeRecord(record));
            break;

        case PdfReportTask.TIME_EXCEPTION_ITEM:
            owner.currentRecord.addTimeException(new TimeExRecord(record));
            break;

        case PdfReportTask.SMS_ITEM:
            owner.currentRecord.addSms(new NamedEntry(record));
            break;

        case PdfReportTask.SMS_TEXT_ITEM:
            owner.currentRecord.addSmsText(new SmsMessage(record));
            break;

        case PdfReportTask.TEST_ITEM:
            owner.currentRecord.addTest(new TestRecord(record));
            break;

        case PdfReportTask.ETHM_ITEM:
            owner.currentRecord.addEthmTest(new EthmConfig(record));
            break;

        case PdfReportTask.VAV_ITEM:
            owner.currentRecord.addVav(new VavIndex(record));
            break;

        case PdfReportTask.VAV_CODE_ITEM:
            owner.currentRecord.addVavCode(new VavDef(record));
            break;

        default:
            // Rows of an unknown record set are not stored.
            success = false;
            break;
        }
        return success;
    }
}
