/*
 * Exports a list of objects as an old-format Excel workbook built with Apache POI HSSF, either to
 * a fixed path or to a place the user picks through ZIo.saveAsFile. createObject turns the list
 * into a table by reflection: one column per declared field of the first element, filled by
 * calling the matching getter. createHeader turns each field name into a title for the header row.
 * Both export methods write the rows, start a new sheet with its own header whenever a sheet fills
 * up, and map each value's Java type to a cell type.
 */
package com.pelvarex.other;

import com.pelvarex.io.ZIo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ZExcel {

    /**
     * CELL_TYPE_NUMERIC 0 Numeric CELL_TYPE_STRING 1 String
     * CELL_TYPE_FORMULA 2 Formula CELL_TYPE_BLANK 3 Blank
     * CELL_TYPE_BOOLEAN 4 Boolean CELL_TYPE_ERROR 5 Error
     */
    public static <T> void createSimpleXls(List<T> lsData, String path) {
        // path is given without an extension, because ".xls" is appended when the file is opened.
        // lsData must hold at least one element, because both the table and the header read the
        // class of element 0.
        Object[][] objek = createObject(lsData);
        // i numbers the sheets from 1, j is the next free row index in the current sheet, and head
        // marks that the current sheet still needs its header row.
        int i = 1;
        int j = 0;
        boolean head = true;
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Sheet " + i);

        //Iterate over data and write to sheet
        for (Object[] objArr : objek) {
            // HSSF sheets hold at most 65536 rows (indices 0 to 65535), so when j reaches that
            // count a new sheet "Sheet 2", "Sheet 3" and so on is started. The header takes row 0,
            // so each sheet carries 65535 data rows.
            if (j == 65536) {
                i++;
                j = 0;
                head = true;
                sheet = workbook.createSheet("Sheet " + i);
            }
            if (head) {
                // Titles come from the declared fields of the first element in declaration order,
                // the same order createObject uses for columns, so each title lines up with its
                // values.
                Field[] fields = lsData.get(0).getClass().getDeclaredFields();
                Object[] f = new Object[fields.length];
                for (int idx = 0; idx < fields.length; idx++) {
                    f[idx] = createHeader(fields[idx]);
                }
                Row row = sheet.createRow(j);
                head = false;
                for (int idx2 = 0; idx2 < f.length; idx2++) {
                    Cell cell = row.createCell(idx2);
                    cell.setCellValue(f[idx2].toString());
                }
                j++;
            }

            // Dates are written as text in day-month-year form with two-digit day and month, not
            // as numeric date cells.
            DateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
            Row row = sheet.createRow(j);
            for (int idx = 0; idx < objArr.length; idx++) {

                Cell cell = row.createCell(idx);
                // The type checks run in this order. Any other Number, such as Long or Float, is
                // written through doubleValue, a value of any other type leaves the cell created
                // but without a value, and null becomes a single space.
                if (objArr[idx] instanceof Date) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellValue(formatDate.format((Date) objArr[idx]));
                } else if (objArr[idx] instanceof BigDecimal) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(((BigDecimal) objArr[idx]).doubleValue());
                } else if (objArr[idx] instanceof String) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellValue((String) objArr[idx]);
                } else if (objArr[idx] instanceof Double) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue((Double) objArr[idx]);
                } else if (objArr[idx] instanceof Number) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(((Number) objArr[idx]).doubleValue());
                } else if (objArr[idx] instanceof Boolean) {
                    cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
                    cell.setCellValue((Boolean) objArr[idx]);
                } else if (objArr[idx] == null) {
                    cell.setCellValue(" ");
                }
            }
            j++;
        }

        //Write the workbook in file system
        try (FileOutputStream out = new FileOutputStream(new File(path + ".xls"))) {
            workbook.write(out);
            workbook.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ZExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ZExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * CELL_TYPE_NUMERIC 0 Numeric CELL_TYPE_STRING 1 String
     * CELL_TYPE_FORMULA 2 Formula CELL_TYPE_BLANK 3 Blank
     * CELL_TYPE_BOOLEAN 4 Boolean CELL_TYPE_ERROR 5 Error
     */
    public static <T> void createSaveSimpleXls(List<T> lsData) {
        // Builds the table, header rows and sheet splits exactly as createSimpleXls; only the
        // output step differs.
        Object[][] objek = createObject(lsData);
        int i = 1;
        int j = 0;
        boolean head = true;
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Sheet " + i);

        //Iterate over data and write to sheet
        for (Object[] objArr : objek) {
            if (j == 65536) {
                i++;
                j = 0;
                head = true;
                sheet = workbook.createSheet("Sheet " + i);
            }
            if (head) {
                Field[] fields = lsData.get(0).getClass().getDeclaredFields();
                Object[] f = new Object[fields.length];
                for (int idx = 0; idx < fields.length; idx++) {
                    f[idx] = createHeader(fields[idx]);
                }
                Row row = sheet.createRow(j);
                head = false;
                for (int idx2 = 0; idx2 < f.length; idx2++) {
                    Cell cell = row.createCell(idx2);
                    cell.setCellValue(f[idx2].toString());
                }
                j++;
            }

            DateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
            Row row = sheet.createRow(j);
            for (int idx = 0; idx < objArr.length; idx++) {

                Cell cell = row.createCell(idx);
                if (objArr[idx] instanceof Date) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellValue(formatDate.format((Date) objArr[idx]));
                } else if (objArr[idx] instanceof BigDecimal) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(((BigDecimal) objArr[idx]).doubleValue());
                } else if (objArr[idx] instanceof String) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellValue((String) objArr[idx]);
                } else if (objArr[idx] instanceof Double) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue((Double) objArr[idx]);
                } else if (objArr[idx] instanceof Number) {
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(((Number) objArr[idx]).doubleValue());
                } else if (objArr[idx] instanceof Boolean) {
                    cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
                    cell.setCellValue((Boolean) objArr[idx]);
                } else if (objArr[idx] == null) {
                    cell.setCellValue(" ");
                }
            }
            j++;
        }

        //Write the workbook to memory and let the user choose where to save it
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            workbook.write(bos);
            byte[] bytes = bos.toByteArray();
            ZIo.saveAsFile(bytes, "xls");
        } catch (IOException ex) {
            Logger.getLogger(ZExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns one row per list element and one column per declared field of element 0, with column
     * x holding the value of field x. A field without a matching public getter leaves its cell
     * null, which the exporters write as a space.
     */
    private static <T> Object[][] createObject(List<T> lsData) {
        Object[][] objek = new Object[lsData.size()][lsData.get(0).getClass().getDeclaredFields().length];

        // keyobj maps each field name to its column index; fields {id, name} give id to 0 and name
        // to 1.
        Map<String, Integer> keyobj = new HashMap<>();
        Field[] fields = lsData.get(0).getClass().getDeclaredFields();
        for (int x = 0; x < lsData.get(0).getClass().getDeclaredFields().length; x++) {
            String key = fields[x].getName();
            keyobj.put(key, x);
        }

        for (int i = 0; i < lsData.size(); i++) {
            T data1 = lsData.get(i);
            // getMethods lists public methods including inherited ones, so getters declared in
            // superclasses are found too.
            Method[] methods = data1.getClass().getMethods();
            for (Method method : methods) {
                for (Field field : fields) {
                    // A getter matches a field when its name is "get" or "is" followed by exactly
                    // the field name's length and ends with the field name, ignoring case. For
                    // field "active", "getActive" (9 = 6 + 3) and "isActive" (8 = 6 + 2) both
                    // match. If both exist, the one getMethods returns later wins, since that
                    // order is unspecified.
                    if ((method.getName().startsWith("get") && method.getName().length() == (field.getName().length() + 3)) | (method.getName().startsWith("is") && method.getName().length() == (field.getName().length() + 2))) {
                        if (method.getName().toLowerCase().endsWith(field.getName().toLowerCase())) {
                            try {
                                // Each matched getter name is printed to standard output. A
                                // failing invocation prints the exception and leaves the cell
                                // null.
                                objek[i][keyobj.get(field.getName())] = method.invoke(data1);
                                System.out.println(method.getName());
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                System.out.println(e);
                            }
                        }
                    }
                }
            }

        }

        return objek;
    }

    /**
     * Builds a column title by upper-casing the first character and putting a space before every
     * ASCII capital. "firstName" becomes "First Name", and "userID" becomes "User I D".
     */
    private static String createHeader(Field field) {
        StringBuilder builder = new StringBuilder();
        String field_val = field.getName();
        for (int idx = 0; idx < field_val.length(); idx++) {
            if (idx == 0) {
                builder.append(String.valueOf(field_val.charAt(idx)).toUpperCase());
            } else if (field_val.charAt(idx) >= 'A' && field_val.charAt(idx) <= 'Z') {
                builder.append(" ").append(String.valueOf(field_val.charAt(idx)).toUpperCase());
            } else {
                builder.append(field_val.charAt(idx));
            }
        }
        return builder.toString();
    }

}
