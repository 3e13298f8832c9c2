/*
 * Swing window that hashes the text typed in the upper area with the algorithm picked in the combo
 * box and shows the hex digest in the lower area when Generate is clicked. main sets the system
 * look and feel, then builds the frame on the event dispatch thread; the constructor lays out the
 * components and centers the window; the button's listener reads the combo label and calls the
 * matching ZHash method.
 */
package com.pelvarex.util;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ZhashForm extends JFrame {

    private JComboBox algoCbo;
    private JButton generateBtn;
    private JTextArea hashedText;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea messageText;

    public ZhashForm() {
        initComponents();
        // Centering uses the frame's size, so it must follow the pack call at the end of
        // initComponents.
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        messageText = new JTextArea();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        hashedText = new JTextArea();
        generateBtn = new JButton();
        algoCbo = new JComboBox<>();

        // Closing the window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jLabel1.setText("Message :");

        messageText.setColumns(20);
        messageText.setLineWrap(true);
        messageText.setRows(5);
        messageText.setWrapStyleWord(true);
        jScrollPane1.setViewportView(messageText);

        jLabel2.setText("Hashed Message :");

        hashedText.setColumns(20);
        hashedText.setLineWrap(true);
        hashedText.setRows(5);
        hashedText.setWrapStyleWord(true);
        jScrollPane2.setViewportView(hashedText);

        generateBtn.setText("Generate");
        // The listener only forwards to generateBtnActionPerformed, which does the hashing on the
        // event dispatch thread.
        generateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateBtnActionPerformed(evt);
            }
        });

        // These labels must match the switch cases in generateBtnActionPerformed letter for
        // letter; they differ from the digest names ZHash passes to MessageDigest, such as SHA1
        // for SHA-1, so the switch maps between them.
        algoCbo.setModel(new DefaultComboBoxModel<String>(new String[]{"MD2", "MD5", "SHA1", "SHA256", "SHA384", "SHA512"}));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally both text areas stretch across the window, while the combo box, fixed at
        // 103 pixels, and the button sit at the right edge behind a gap that prefers 190 pixels
        // but can shrink to 0 or grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(jScrollPane2)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 190, Short.MAX_VALUE)
                                                .addComponent(algoCbo, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(generateBtn)))
                                .addContainerGap())
        );
        // Vertically the labels and areas stack at preferred height, and a gap preferring 17
        // pixels that can grow pushes the button row to the bottom, where the button and combo box
        // share a text baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(generateBtn)
                                        .addComponent(algoCbo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        // pack sizes the frame to the layout's preferred sizes.
        pack();
    }

    private void generateBtnActionPerformed(ActionEvent evt) {
        // A model built from an array starts with its first label selected, so getSelectedItem is
        // not null here; a label with no matching case would leave the output unchanged.
        switch (algoCbo.getSelectedItem().toString()) {
            case "MD2":
                // If ZHash returns null, setText clears the output area instead of showing text.
                hashedText.setText(ZHash.hashMD2(messageText.getText()));
                break;
            case "MD5":
                hashedText.setText(ZHash.hashMD5(messageText.getText()));
                break;
            case "SHA1":
                hashedText.setText(ZHash.hashSHA1(messageText.getText()));
                break;
            case "SHA256":
                hashedText.setText(ZHash.hashSHA256(messageText.getText()));
                break;
            case "SHA384":
                hashedText.setText(ZHash.hashSHA384(messageText.getText()));
                break;
            case "SHA512":
                hashedText.setText(ZHash.hashSHA512(messageText.getText()));
                break;
        }
    }

    public static void main(String args[]) {

        try {
            // The look and feel is set before any component exists, so the frame is built with it;
            // on failure a message is printed and the default look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
            System.out.println("Error Load Look And Feel");
        }

        // Creating and showing the frame on the event dispatch thread keeps all Swing work on that
        // thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ZhashForm().setVisible(true);
            }
        });
    }

}
