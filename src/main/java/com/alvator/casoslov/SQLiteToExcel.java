/*
 * Exports one table: opens the database read-only, copies the header and rows into a new HSSF
 * workbook in memory, then writes it to a file in the given directory. The listener hears onStart
 * first, then either onError or onCompleted with the file's path, never both.
 */
package com.alvator.casoslov;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a table of the app's SQLite database to an .xls file: one sheet named after the table,
 * the column names in the first row, then a row per record.
 */
public class SQLiteToExcel {

    public interface ExportListener {
        void onStart();
        void onCompleted(String filePath);
        void onError(Exception e);
    }

    private final Context mContext;
    private final String mDbName;
    private final String mDirectory;

    public SQLiteToExcel(Context context, String dbName, String directory) {
        mContext = context;
        mDbName = dbName;
        mDirectory = directory;
    }

    public void exportSingleTable(String table, String fileName, ExportListener listener) {
        listener.onStart();
        File file = new File(mDirectory, fileName);
        // The database file is opened by path, so it must already exist; all three resources are
        // closed when the block ends, even on error.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mDbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.query(table, null, null, null, null, null, null);
             HSSFWorkbook workbook = new HSSFWorkbook()) {
            HSSFSheet sheet = workbook.createSheet(table);
            HSSFRow header = sheet.createRow(0);
            for (int i = 0; i < cursor.getColumnCount(); i++) header.createCell(i).setCellValue(cursor.getColumnName(i));
            while (cursor.moveToNext()) {
                // Row 0 holds the header, so the cursor's first record (position 0) goes to sheet
                // row 1.
                HSSFRow row = sheet.createRow(cursor.getPosition() + 1);
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Integer columns become numeric cells; every other type is written in its
                    // string form.
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) row.createCell(i).setCellValue(cursor.getLong(i));
                    else row.createCell(i).setCellValue(cursor.getString(i));
                }
            }
            // The file is written only after every row has been filled in.
            try (FileOutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onCompleted(file.getPath());
    }
}
