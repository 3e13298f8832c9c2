/*
 * Checks that ZExcel writes a list of beans to an .xls workbook, one row per bean under a header
 * row, and checks how it splits rows across sheets and how it saves through a file dialog. Person
 * supplies six getters of different types. read reopens the written file with POI, and text
 * flattens a row into its cells' strings joined by '|', so each row can be compared as one string.
 */
package com.pelvarex.other;

import static org.junit.Assert.assertEquals;

import com.pelvarex.SwingDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZExcelTest {

    public static class Person {

        private String firstName;
        private BigDecimal salary;
        private Date born;
        private boolean active;
        private Long age;
        private Double score;

        public Person(String firstName, BigDecimal salary, Date born, boolean active, Long age, Double score) {
            this.firstName = firstName;
            this.salary = salary;
            this.born = born;
            this.active = active;
            this.age = age;
            this.score = score;
        }

        public String getFirstName() {
            return firstName;
        }

        public BigDecimal getSalary() {
            return salary;
        }

        public Date getBorn() {
            return born;
        }

        public boolean isActive() {
            return active;
        }

        public Long getAge() {
            return age;
        }

        public Double getScore() {
            return score;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static HSSFWorkbook read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return new HSSFWorkbook(in);
        }
    }

    private static String text(Row row) {
        StringBuilder cells = new StringBuilder();
        // getLastCellNum is one past the last cell index, so every written cell is visited; a row
        // with a missing cell would fail here.
        for (int idx = 0; idx < row.getLastCellNum(); idx++) {
            cells.append(row.getCell(idx).toString()).append('|');
        }
        return cells.toString();
    }

    /**
     * One expected title per Person getter, in the order the getters are declared.
     */
    private static final String HEADER = "First Name|Salary|Born|Active|Age|Score|";

    @Test
    public void writesHeaderAndEachTypeToThePath() throws Exception {
        Date born = new SimpleDateFormat("yyyy-MM-dd").parse("1990-03-07");
        List<Person> people = Arrays.asList(
                new Person("Ana", new BigDecimal("12.75"), born, true, 31L, 2.5),
                new Person(null, null, null, false, null, null));
        String path = new File(folder.getRoot(), "people").getPath();

        ZExcel.createSimpleXls(people, path);

        HSSFSheet sheet = read(new File(path + ".xls")).getSheet("Sheet 1");
        assertEquals(HEADER, text(sheet.getRow(0)));
        // The date 1990-03-07 is expected as day-month-year, 07-03-1990, and the Long 31 as 31.0,
        // because numeric cells hold doubles.
        assertEquals("Ana|12.75|07-03-1990|TRUE|31.0|2.5|", text(sheet.getRow(1)));
        // Null values are expected as a single space and false as FALSE, since the primitive
        // boolean can never be null.
        assertEquals(" | | |FALSE| | |", text(sheet.getRow(2)));
    }

    @Test
    public void startsASecondSheetWithItsOwnHeaderAfter65535Rows() throws Exception {
        // 65535 identical people plus one more make 65536 data rows, one too many for the first
        // sheet once its header takes row 0.
        List<Person> people = new ArrayList<>(Collections.nCopies(65535, new Person("Ana", null, null, true, 1L, 1.0)));
        people.add(new Person("Last", null, null, true, 2L, 2.0));
        String path = new File(folder.getRoot(), "many").getPath();
        // System.out is restored in the finally block, so later output still shows even if the
        // export throws.
        PrintStream out = System.out;
        // Each matched getter's name is printed; keep those 393216 lines out of the test log.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
            }
        }));
        try {
            ZExcel.createSimpleXls(people, path);
        } finally {
            System.setOut(out);
        }

        HSSFWorkbook workbook = read(new File(path + ".xls"));
        assertEquals(2, workbook.getNumberOfSheets());
        // getLastRowNum is zero-based: 65535 means 65536 rows, the header plus 65535 people.
        assertEquals(65535, workbook.getSheet("Sheet 1").getLastRowNum());
        HSSFSheet second = workbook.getSheet("Sheet 2");
        assertEquals(HEADER, text(second.getRow(0)));
        // The 65536th person opens the second sheet at row 1, below its repeated header.
        assertEquals("Last| | |TRUE|2.0|2.0|", text(second.getRow(1)));
        assertEquals(1, second.getLastRowNum());
    }

    @Test
    public void savesThroughTheDialogWithTheExtensionAppended() throws Exception {
        final List<Person> people = Arrays.asList(new Person("Ana", new BigDecimal("0.5"), null, true, 31L, 2.5));
        File chosen = new File(folder.getRoot(), "export");
        Future<Void> export = SwingDriver.start(new Callable<Void>() {
            public Void call() {
                ZExcel.createSaveSimpleXls(people);
                return null;
            }
        });
        // The chosen name has no extension, and the test expects export.xls; export.get rethrows
        // any failure from the export thread.
        SwingDriver.approve(chosen);
        export.get();

        HSSFSheet sheet = read(new File(chosen.getPath() + ".xls")).getSheet("Sheet 1");
        assertEquals(HEADER, text(sheet.getRow(0)));
        // The null birth date is expected as a blank " " cell and the salary 0.5 as written.
        assertEquals("Ana|0.5| |TRUE|31.0|2.5|", text(sheet.getRow(1)));
    }
}
