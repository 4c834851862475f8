/*
 * Builds a row of up to four dialog buttons and routes OK, Cancel and Clear clicks to a
 * ButtonHandler through one shared actionPerformed. Each constructor chains to the nine-argument
 * one, which stores the handler and then builds the buttons. All four JButton objects are created
 * even when hidden, so the getters and label setters never see null after construction. Pressing
 * Escape anywhere in the focused window acts like clicking Cancel.
 */
package com.prinonex.remote.admin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 *  This module is a panel holding the OK, Cancel, Clear and Help buttons of a dialog.
 */
public class ButtonPanel extends JPanel implements ActionListener {

	private JButton bOk;
	private JButton bCancel;
	private JButton bClear;
	private JButton bHelp;
	private JPanel buttonPanel;
	private ButtonHandler handler;

	public ButtonPanel(ButtonHandler handler, boolean ok, String okLbl, boolean cancel, String cancelLbl) {
		this(handler, ok, okLbl, cancel, cancelLbl, false, "");
	}

	public ButtonPanel(ButtonHandler handler, boolean ok, String okLbl, boolean cancel, String cancelLbl, boolean clear, String clearLbl) {
		this(handler, ok, okLbl, cancel, cancelLbl, clear, clearLbl, false, null);
	}

	public ButtonPanel(ButtonHandler handler, boolean ok, String okLbl, boolean cancel, String cancelLbl, boolean clear, String clearLbl, boolean help, String helpLbl) {

		this.handler = handler;

		addButtonsToPanel(ok, okLbl, cancel, cancelLbl, clear, clearLbl, help, helpLbl);

	}

	/**
	 * One row of four equal cells with a 5-pixel horizontal gap; buttons fill cells in the order
	 * they are added below.
	 */
	public void addButtonsToPanel(boolean ok, String okLbl, boolean cancel, String cancelLbl, boolean clear, String clearLbl, boolean help, String helpLbl) {

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 4, 5, 0));

		add(buttonPanel);

		bOk = new JButton(okLbl);

		// OK is shown and wired only when the flag is set and the label is non-empty; the mnemonic
		// is the label's first letter, so "OK" gives Alt+O.
		if (!okLbl.equals("") && ok) {
			buttonPanel.add(bOk);
			bOk.addActionListener(this);
			bOk.setMnemonic(okLbl.charAt(0));
		}

		bCancel = new JButton(cancelLbl);

		if (!cancelLbl.equals("") && cancel) {
			buttonPanel.add(bCancel);
			bCancel.addActionListener(this);

			// The keystroke is bound with this panel as listener and bCancel as source, so Escape
			// reaches cancelClicked through actionPerformed.
			bCancel.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

			bCancel.setMnemonic(cancelLbl.charAt(0));
		}

		bClear = new JButton(clearLbl);

		// Clear is shown when only its flag is set; the label is not checked here.
		if (clear) {
			buttonPanel.add(bClear);
			bClear.addActionListener(this);
			bClear.setMnemonic(clearLbl.charAt(0));
		}

		bHelp = new JButton(helpLbl);

		// No listener is attached to Help here, so its clicks never reach actionPerformed;
		// getHelpButton exposes it.
		if (help) {
			buttonPanel.add(bHelp);

			bHelp.setMnemonic(helpLbl.charAt(0));
		}

	}


	public ButtonPanel(ButtonHandler handler) {
		this(handler, true, "OK", true, "Cancel");
	}


	public JButton getOkButton() {
		return bOk;
	}

	public JButton getCancelButton() {
		return bCancel;
	}


	public JButton getClearButton() {
		return bClear;
	}



	/**
	 * The null checks let clicks arriving after destroy cleared the handler do nothing.
	 */
	void okClicked(ActionEvent evt) {

		if (handler != null)
			handler.clickedOk();

	}


	void cancelClicked(ActionEvent evt) {

		if (handler != null)
			handler.clickedCancel();

	}



	void clearClicked(ActionEvent evt) {

		if (handler != null)
			handler.clickedClear();

	}

	/**
	 * Dispatch compares the event source by identity with the stored buttons.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == bOk) {
			okClicked(evt);
		} else if (evt.getSource() == bCancel) {
			cancelClicked(evt);
		} else if (evt.getSource() == bClear) {
			clearClicked(evt);
		}
	}


	/**
	 * Only the text changes; the mnemonic set at construction stays the same.
	 */
	public void setOkLabel(String lbl) {
		bOk.setText(lbl);
	}


	public void setCancelLabel(String lbl) {
		bCancel.setText(lbl);
	}


	public JButton getHelpButton() {
		return bHelp;
	}

	public void destroy() {

		bOk.removeActionListener(this);
		bCancel.removeActionListener(this);

		this.removeAll();
		handler = null;
	}

	public interface ButtonHandler {
		void clickedOk();

		void clickedCancel();

		void clickedClear();
	}
}
