package com.alvator.casoslov;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.FileInputStream;

/**
 * Reads an .xls file into the app's SQLite database: each sheet into the table of its name, the
 * first row naming the columns. A row whose key is already in the table is left as it is.
 */
public class ExcelToSQLite {

    public interface ImportListener {
        void onStart();
        void onCompleted(String dbName);
        void onError(Exception e);
    }

    private final Context mContext;
    private final String mDbName;
    private final boolean mDropTable;

    /** With dropTable, a table's rows are cleared before its sheet is read. */
    public ExcelToSQLite(Context context, String dbName, boolean dropTable) {
        mContext = context;
        mDbName = dbName;
        mDropTable = dropTable;
    }

    public void importFromFile(String filePath, ImportListener listener) {
        listener.onStart();
        DataFormatter formatter = new DataFormatter();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mDbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             FileInputStream in = new FileInputStream(filePath);
             HSSFWorkbook workbook = new HSSFWorkbook(in)) {
            for (Sheet sheet : workbook) {
                String table = sheet.getSheetName();
                if (mDropTable) db.delete(table, null, null);
                Row header = sheet.getRow(0);
                for (Row row : sheet) {
                    if (row.getRowNum() == 0) continue;
                    ContentValues values = new ContentValues();
                    for (Cell column : header) {
                        values.put(formatter.formatCellValue(column), formatter.formatCellValue(row.getCell(column.getColumnIndex())));
                    }
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onCompleted(mDbName);
    }
}
