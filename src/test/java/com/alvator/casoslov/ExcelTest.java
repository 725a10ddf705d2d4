/*
 * Robolectric tests of the Excel export and import buttons on the names screen. Each test seeds
 * the database through MyDatabaseHandler and opens the screen with the PomjanikTest helpers. It
 * then clicks a page button and checks the alert text, the .xls file in the app's files directory,
 * or the table rows. The first test makes a full round trip: export, read the sheet back with
 * Apache POI, delete a row, import, and expect the row restored. The others cover a missing file,
 * a denied storage permission, and the second tab's own file.
 */
package com.alvator.casoslov;

import static com.alvator.casoslov.PomjanikTest.alert;
import static com.alvator.casoslov.PomjanikTest.click;
import static com.alvator.casoslov.PomjanikTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ExcelTest {

    final Application application = RuntimeEnvironment.getApplication();

    /**
     * Inserts each given name into TABLE_ZIVI before the screen is built, so the first tab's list
     * starts with them. The handle is closed before PomjanikTest.openPomjanik opens its own
     * activity.
     */
    MainActivity openPomjanik(String... imena) {
        MyDatabaseHandler database = new MyDatabaseHandler(application);
        database.open();
        for (String ime : imena) database.add(MyDatabaseHandler.TABLE_ZIVI, ime);
        database.close();
        return PomjanikTest.openPomjanik();
    }

    /**
     * Reads a cell as its displayed text through DataFormatter, so a numeric id cell compares as
     * "1" and not as a double. A row absent from the sheet makes getRow return null and fails
     * here.
     */
    static String cell(HSSFSheet sheet, int row, int column) {
        return new DataFormatter().formatCellValue(sheet.getRow(row).getCell(column));
    }

    @Test
    public void exportWritesTheTableAndImportBringsADeletedNameBack() throws Exception {
        // Without this grant, the export click only requests permissions and writes nothing, as
        // exportWithoutThePermissionOnlyAsksForIt shows.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openPomjanik("Марко", "Јован");
        click(main, 0, R.id.img_btn_export_za_zdravlje);

        File file = new File(application.getFilesDir(), "zazdravlje_casoslov.xls");
        assertEquals("База је експортована у ексел фајл у фолдер" + application.getFilesDir()
                + " под називом zazdravlje_casoslov.xls", alert());
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = workbook.getSheet(MyDatabaseHandler.TABLE_ZIVI);
            // Row 0 holds the column headers. Data rows follow in insertion order, so Марко, added
            // first, is row 1 with id 1, and Јован is row 2.
            assertEquals("id", cell(sheet, 0, 0));
            assertEquals("ime", cell(sheet, 0, 1));
            assertEquals("1", cell(sheet, 1, 0));
            assertEquals("Марко", cell(sheet, 1, 1));
            assertEquals("Јован", cell(sheet, 2, 1));
        }

        // This handle stays open for the rest of the test. Deleting id 1 removes Марко and leaves
        // one row, so a count of 2 after import proves the file's row came back.
        MyDatabaseHandler database = new MyDatabaseHandler(application);
        database.open();
        database.delete(MyDatabaseHandler.TABLE_ZIVI, 1);
        click(main, 0, R.id.img_btn_import_za_zdravlje);
        assertEquals("Ексел фајл је успешно импортован у базу!", alert());
        assertEquals(2, database.readAllZivi().size());
        assertEquals("Марко", database.readAllZivi().get(0).getIme());
    }

    @Test
    public void importWithNoFileGivesItsAlert() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openPomjanik();
        click(main, 0, R.id.img_btn_import_za_zdravlje);
        assertEquals("Фајл са називом zazdravlje_casoslov.xls не налази се у фолдеру!", alert());
    }

    @Test
    public void exportWithoutThePermissionOnlyAsksForIt() {
        shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openPomjanik("Марко");
        click(main, 0, R.id.img_btn_export_za_zdravlje);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The export asks with request code 1 for both the READ and the WRITE storage permission,
        // in that order.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // The absence of the file shows that the click stopped at the request.
        assertFalse(new File(application.getFilesDir(), "zazdravlje_casoslov.xls").exists());
    }

    @Test
    public void theDepartedTabExportsAndImportsItsOwnFile() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openPomjanik();
        MyDatabaseHandler database = new MyDatabaseHandler(application);
        database.open();
        // The name is added after the screen is open. Tapping the second tab title and settling
        // makes page index 1 hold the departed buttons.
        database.add(MyDatabaseHandler.TABLE_UPOKOJENI, "Петар");
        ((SlidingTabLayout) main.findViewById(R.id.sliding_tabs)).getChildAt(1).performClick();
        settle(main);

        click(main, 1, R.id.img_btn_export_za_upokojene);
        // The departed table exports to its own file name, separate from the living table's file.
        assertTrue(new File(application.getFilesDir(), "zaupokojene_casoslov.xls").exists());
        database.delete(MyDatabaseHandler.TABLE_UPOKOJENI, 1);
        click(main, 1, R.id.img_btn_import_za_upokojene);
        assertEquals("Петар", database.readAllUpokojeni().get(0).getIme());
        // Importing the departed file fills only TABLE_UPOKOJENI, so the living table stays empty.
        assertTrue(database.readAllZivi().isEmpty());
    }
}
