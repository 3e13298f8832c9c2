/*
 * Lets a user pick a destination through a Swing save dialog and writes a byte array there,
 * returning whether the bytes were written. Both overloads build the same chooser, limited to one
 * extension. They then make sure the chosen path ends with that extension and ask a yes/no
 * confirmation before replacing an existing file. On an I/O failure they show a message dialog and
 * log the exception at SEVERE. The second overload only adds a suggested file name.
 */
package com.pelvarex.io;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Holds only static methods and no state, so each call builds and shows its own dialog.
 */
public class ZIo {

    /**
     * Blocks until the user closes the dialog, because showSaveDialog is modal. Returns true only
     * when the bytes were written, and false on cancel, on a declined overwrite, or after a
     * reported I/O error. fileExtension is given without a leading dot, e.g. "xls", and serves
     * both as the filter and as the appended suffix.
     */
    public static boolean saveAsFile(byte[] bytes, String fileExtension) {

        JFileChooser chooser = new JFileChooser();
        // The filter's description upper-cases the extension, e.g. "XLS File", and only files with
        // that extension are listed.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(fileExtension.toUpperCase() + " File", fileExtension);
        chooser.setDialogTitle("Save " + fileExtension.toUpperCase() + " File");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Removing the accept-all filter leaves the extension filter as the only choice in the
        // dialog.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(filter);
        chooser.setApproveButtonText("Save");
        // Any result other than APPROVE_OPTION (cancel, closing the dialog, an error) falls
        // through to the final return false.
        int i = chooser.showSaveDialog(null);
        if (i == JFileChooser.APPROVE_OPTION) {
            try {

                // Compares the last fileExtension.length() + 1 characters of the path with "." +
                // fileExtension, ignoring case. For extension "xls", "report.XLS" keeps its path,
                // while "report" goes to the else branch and becomes "report.xls".
                if (chooser.getSelectedFile().getPath().substring(chooser.getSelectedFile().getPath().length() - (fileExtension.length() + 1)).equalsIgnoreCase("." + fileExtension)) {
                    File file = new File(chooser.getSelectedFile().getPath());
                    if (file.exists()) {
                        // An existing file is replaced only after the user answers yes; any other
                        // answer, including closing the confirmation, returns false without
                        // touching the file.
                        int result = JOptionPane.showConfirmDialog(chooser, "File sudah ada, apakah anda ingin menimpanya ?", "Perhatian", JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            // FileOutputStream truncates the existing file before the new bytes
                            // are written.
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(bytes);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        try (OutputStream os = new FileOutputStream(file)) {
                            os.write(bytes);
                        }
                        return true;
                    }

                } else {
                    // The suffix is appended even when the name already carries another extension,
                    // so "data.txt" becomes "data.txt.xls".
                    File file = new File(chooser.getSelectedFile().getPath() + "." + fileExtension);
                    // The existence check runs on the completed name, so the overwrite prompt
                    // concerns the file that will really be written.
                    if (file.exists()) {
                        int result = JOptionPane.showConfirmDialog(chooser, "File sudah ada, apakah anda ingin menimpanya ?", "Perhatian", JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(bytes);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        try (OutputStream os = new FileOutputStream(file)) {
                            os.write(bytes);
                        }
                        return true;
                    }
                }
            } catch (HeadlessException | FileNotFoundException ex) {
                JOptionPane.showMessageDialog(chooser, "Periksa kembali file, Mungkin file sedang digunakan oleh aplikasi lain");
                Logger.getLogger(ZIo.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(chooser, "Periksa kembali file, Mungkin file sedang digunakan oleh aplikasi lain");
                Logger.getLogger(ZIo.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }

        }

        // Reached only when the save dialog was not approved.
        return false;
    }

    /**
     * Works like the two-argument overload, except that the chooser opens with filename plus the
     * extension already filled in; "report" and "xls" suggest "report.xls". The user may still
     * edit or replace the name.
     */
    public static boolean saveAsFile(byte[] bytes, String fileExtension, String filename) {

        JFileChooser chooser = new JFileChooser();
        // The suggested name already ends with the extension, so accepting it unchanged takes the
        // branch that keeps the path as is.
        chooser.setSelectedFile(new File(filename + "." + fileExtension));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(fileExtension.toUpperCase() + " File", fileExtension);
        chooser.setDialogTitle("Save " + fileExtension.toUpperCase() + " File");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(filter);
        chooser.setApproveButtonText("Save");
        int i = chooser.showSaveDialog(null);
        if (i == JFileChooser.APPROVE_OPTION) {
            try {

                if (chooser.getSelectedFile().getPath().substring(chooser.getSelectedFile().getPath().length() - (fileExtension.length() + 1)).equalsIgnoreCase("." + fileExtension)) {
                    File file = new File(chooser.getSelectedFile().getPath());
                    if (file.exists()) {
                        int result = JOptionPane.showConfirmDialog(chooser, "File sudah ada, apakah anda ingin menimpanya ?", "Perhatian", JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(bytes);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        try (OutputStream os = new FileOutputStream(file)) {
                            os.write(bytes);
                        }
                        return true;
                    }

                } else {
                    // Same appending rule as the first overload, so a name typed without the
                    // extension still gets it.
                    File file = new File(chooser.getSelectedFile().getPath() + "." + fileExtension);
                    if (file.exists()) {
                        int result = JOptionPane.showConfirmDialog(chooser, "File sudah ada, apakah anda ingin menimpanya ?", "Perhatian", JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(bytes);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        try (OutputStream os = new FileOutputStream(file)) {
                            os.write(bytes);
                        }
                        return true;
                    }
                }
            } catch (HeadlessException | FileNotFoundException ex) {
                // A failure to open or write the file is reported to the user and logged, and the
                // method returns false.
                JOptionPane.showMessageDialog(chooser, "Periksa kembali file, Mungkin file sedang digunakan oleh aplikasi lain");
                Logger.getLogger(ZIo.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(chooser, "Periksa kembali file, Mungkin file sedang digunakan oleh aplikasi lain");
                Logger.getLogger(ZIo.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }

        }

        return false;
    }
}
