/*
 * Checks ZIo.saveAsFile through its dialogs: save runs the call on the SwingDriver thread and
 * returns a Future, while the test thread approves or cancels the file chooser and answers any
 * option pane. Each Future is read only after its dialogs are answered, because the call stays
 * blocked in a modal dialog until then.
 */
package com.pelvarex.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelvarex.SwingDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZIoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Future<Boolean> save(final String text, final String filename) {
        return SwingDriver.start(new Callable<Boolean>() {
            public Boolean call() {
                return ZIo.saveAsFile(text.getBytes(), "txt", filename);
            }
        });
    }

    @Test
    public void savesToTheSuggestedNameAndAsksBeforeOverwriting() throws Exception {
        String name = new File(folder.getRoot(), "notes").getPath();
        // The suggested name has no extension, and the test expects "txt" to be appended, giving
        // notes.txt.
        File saved = new File(name + ".txt");

        Future<Boolean> first = save("first", name);
        SwingDriver.approve(null);
        assertEquals(true, first.get());
        assertArrayEquals("first".getBytes(), Files.readAllBytes(saved.toPath()));

        // The name now exists, so after approving, a question appears; NO keeps the first bytes
        // and the call returns false.
        Future<Boolean> declined = save("second", name);
        SwingDriver.approve(null);
        SwingDriver.answer(JOptionPane.NO_OPTION);
        assertEquals(false, declined.get());
        assertArrayEquals("first".getBytes(), Files.readAllBytes(saved.toPath()));

        Future<Boolean> accepted = save("third", name);
        SwingDriver.approve(null);
        SwingDriver.answer(JOptionPane.YES_OPTION);
        assertEquals(true, accepted.get());
        assertArrayEquals("third".getBytes(), Files.readAllBytes(saved.toPath()));

        // Cancelling the chooser returns false and leaves the file as it was.
        Future<Boolean> cancelled = save("fourth", name);
        SwingDriver.cancel();
        assertEquals(false, cancelled.get());
        assertArrayEquals("third".getBytes(), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void reportsAFileThatCannotBeWritten() throws Exception {
        Future<Boolean> result = save("text", "notes");
        // The chosen path lies in a folder that was never created, so writing fails and a message
        // must be dismissed with OK before the call returns false.
        SwingDriver.approve(new File(folder.getRoot(), "missing/notes.txt"));
        SwingDriver.answer(JOptionPane.OK_OPTION);
        assertEquals(false, result.get());
    }
}
