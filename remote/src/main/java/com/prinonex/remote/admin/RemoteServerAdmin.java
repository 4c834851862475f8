/*
 * Loads Remote Server settings from ServerPreferences into a small form and, on OK, writes them
 * back into the preferences' Properties and saves them to a file. The constructor builds the
 * widgets first and then fills them, because initialize writes into fields that createUI creates.
 * OK saves and then ends the JVM; Cancel and closing the window end it without saving. main hosts
 * the panel in a fixed-size frame.
 */
package com.prinonex.remote.admin;

import com.prinonex.remote.common.Utils;
import com.prinonex.remote.server.ServerPreferences;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 
 * This module is administration utility for Remote Server
 * 
 */

public class RemoteServerAdmin extends JPanel {

	private JTextField portTF;
	private JTextField maxClientTF;
	private JTextField userTF;
	private JTextField passTF;
	private JTextField allowedTF;
	private JTextField ignoreTF;
	private JCheckBox encryptChk;
	private ServerPreferences props;

	public RemoteServerAdmin() {
		createUI();
		initialize();
	}

	/**
	 * Numbers are turned into text by concatenating with an empty string, for example port 5000
	 * becomes "5000".
	 */
	private void initialize() {

		props = new ServerPreferences();
		portTF.setText("" + props.getPort());
		maxClientTF.setText("" + props.getMaxClients());
		userTF.setText(props.getUser());
		passTF.setText(props.getPassword());
		encryptChk.setSelected(props.isEncrypt());
		// The address values are joined into one comma-separated line for a single text field;
		// okClicked writes that text back unchanged.
		allowedTF.setText(Utils.getCommaSeperatedString(props
				.getAllowedAddress()));
		ignoreTF.setText(Utils.getCommaSeperatedString(props
				.getIgnoreAddress()));

	}

	public void okClicked() {
		try {
			// Values are stored as the raw field text; only the password goes through
			// Utils.encrypt before being stored.
			props.setProps("PORT", portTF.getText());
			props.setProps("MAX_CLIENTS", maxClientTF.getText());
			props.setProps("USER", userTF.getText());
			props.setProps("PASSWORD", Utils.encrypt(passTF.getText()));
			props.setProps("ENCRYPT",
					String.valueOf(encryptChk.isSelected()));
			props.setProps("ALLOWED_ADDRESS", allowedTF.getText());
			props.setProps("IGNORE_ADDRESS", ignoreTF.getText());
			// The relative path is resolved against the process's working directory, so the
			// program must be started from a directory whose parent holds conf.
			OutputStream out = new FileOutputStream(new File(
					"../conf/RemoteServer.props"));
			// The finally block closes the stream even when store throws.
			try {
				props.getProps().store(out, "Remote Server Properties");
			} finally {
				out.close();
			}
			Utils.logInfo("Preferences Saved");
			JOptionPane
					.showMessageDialog(this,
							"To activate new settings, please restart Remote ODBC Server");

			// The whole JVM ends after the message is dismissed; new settings apply only when the
			// server restarts. On IOException the user is told and the window stays open.
			System.exit(0);
		} catch (IOException e) {
			// FileNotFoundException is an IOException, so a missing conf directory lands here too.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Unable to save settings: " + e.getMessage());
		}
	}

	public void createUI() {
		this.setLayout(new BorderLayout());

		JPanel dialogPanel = new JPanel();
		JLabel portLbl = new JLabel("Port");
		portTF = new JTextField();
		JLabel maxClientLbl = new JLabel("Max Clients");
		maxClientTF = new JTextField();
		JLabel userNameLbl = new JLabel("User Name");
		userTF = new JTextField();
		JLabel passLbl = new JLabel("Password");
		// Declared as JTextField but built as JPasswordField, so typed characters are masked while
		// getText still returns them.
		passTF = new JPasswordField();
		JLabel allowedHostLbl = new JLabel("Allow Addresses");
		allowedTF = new JTextField();
		JLabel ignorHostLbl = new JLabel("Igore Addresses");
		ignoreTF = new JTextField();
		encryptChk = new JCheckBox("Enable Encryption");
		// Thirteen components are placed on a grid: the port, max clients, user and password
		// widgets share the first two rows, the two address fields span three columns on their own
		// rows, and the checkbox spans four columns on the last row.
		GridBagComponent.layoutContainer(dialogPanel, new GridBagComponent[] {
				new GridBagComponent(portLbl, 0, 0, 1, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(portTF, 1, 0, 1, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(maxClientLbl, 2, 0, 1, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(maxClientTF, 3, 0, 1, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(userNameLbl, 0, 1, 1, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(userTF, 1, 1, 1, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.irc, 0, 0),
				new GridBagComponent(passLbl, 2, 1, 1, 1, 0, 0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(passTF, 3, 1, 1, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(allowedHostLbl, 0, 2, 1, 1, 0, 0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(allowedTF, 1, 2, 3, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(ignorHostLbl, 0, 3, 1, 1, 0, 0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(ignoreTF, 1, 3, 3, 1, 1, 0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0),
				new GridBagComponent(encryptChk, 0, 4, 4, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						GridBagComponent.ir, 0, 0), });

		// The five-argument constructor shows only OK and Cancel; Cancel quits immediately,
		// discarding any edits.
		ButtonPanel buttonPanel = new ButtonPanel(new ButtonPanel.ButtonHandler() {
		public void clickedOk() {
			okClicked();
		}
	
		public void clickedCancel() {
			System.exit(0);
	
		}
	
		public void clickedClear() {
			setVisible(false);
		}
		
	}, true, "OK", true, "Cancel");
		// The form fills the center and the buttons sit along the bottom edge.
		this.add(dialogPanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);

	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new RemoteServerAdmin());
		// Closing the window behaves like Cancel: the JVM ends without saving.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setTitle("Remote Server Administration");
		frame.setSize(500, 250);
		frame.setLocation(200, 200);
		frame.setVisible(true);
	}

}
