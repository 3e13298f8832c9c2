/*
 * Drives a ZhashForm as a user would: generate builds the form, fills in the message, picks the
 * algorithm, clicks Generate and reads the output, all in one invokeAndWait task on the event
 * thread, then disposes of the form.
 */
package com.pelvarex.util;

import static org.junit.Assert.assertEquals;

import com.pelvarex.SwingDriver;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

public class ZhashFormTest {

    private String generate(final String message, final String algorithm) throws Exception {
        // A one-element array carries the result out, because the anonymous Runnable cannot assign
        // a local variable.
        final String[] output = new String[1];
        SwingDriver.onEventThread(new Runnable() {
            public void run() {
                ZhashForm form = new ZhashForm();
                // The message area comes first in the window, the output area second.
                List<JTextArea> areas = SwingDriver.all(form, JTextArea.class);
                areas.get(0).setText(message);
                SwingDriver.all(form, JComboBox.class).get(0).setSelectedItem(algorithm);
                // doClick runs the button's listeners at once on this thread, so the output can be
                // read right after.
                SwingDriver.button(form, "Generate").doClick();
                output[0] = areas.get(1).getText();
                form.dispose();
            }
        });
        return output[0];
    }

    @Test
    public void generateShowsTheChosenDigestOfTheMessage() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", generate("abc", "SHA256"));
        // An empty message still yields a 32-character digest, so empty input is hashed rather
        // than refused.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", generate("", "MD5"));
    }
}
