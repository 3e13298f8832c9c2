package com.pelvarex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper that drives the project's modal dialogs: the call that opens one runs on its own
 * thread, while the test finds the dialog among the showing windows and answers it on the event
 * thread.
 */
public class SwingDriver {

    private static final ExecutorService CALLER = Executors.newSingleThreadExecutor();

    public static <T> Future<T> start(Callable<T> call) {
        return CALLER.submit(call);
    }

    /** Returns the components of the type in the tree below root, in the order they were added. */
    public static <C> List<C> all(Component root, Class<C> type) {
        List<C> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    public static AbstractButton button(Component root, String text) {
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    /** Waits up to ten seconds for a showing window that holds a component of the type. */
    public static <C> C await(Class<C> type) throws InterruptedException {
        for (int tries = 0; tries < 200; tries++) {
            for (Window window : Window.getWindows()) {
                List<C> found = window.isShowing() ? all(window, type) : new ArrayList<C>();
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    public static void onEventThread(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Approves the open save dialog, after choosing file unless it is null. */
    public static void approve(final File file) throws Exception {
        final JFileChooser chooser = await(JFileChooser.class);
        onEventThread(new Runnable() {
            public void run() {
                if (file != null) {
                    chooser.setSelectedFile(file);
                }
                chooser.approveSelection();
            }
        });
    }

    public static void cancel() throws Exception {
        final JFileChooser chooser = await(JFileChooser.class);
        onEventThread(new Runnable() {
            public void run() {
                chooser.cancelSelection();
            }
        });
    }

    /** Answers the open question or message with the given option. */
    public static void answer(final int option) throws Exception {
        final JOptionPane pane = await(JOptionPane.class);
        onEventThread(new Runnable() {
            public void run() {
                pane.setValue(option);
            }
        });
    }
}
