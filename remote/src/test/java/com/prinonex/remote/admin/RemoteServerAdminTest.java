/*
 * Writes a settings file and opens the admin window on it. Checks that the text fields show the
 * stored values with the password decrypted, then ticks encryption, saves and reads the file back.
 */
package com.prinonex.remote.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinonex.remote.common.Utils;

import java.awt.Container;
import java.awt.HeadlessException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class RemoteServerAdminTest {

	@Test
	void showsTheSettingsAndSavesThemWithThePasswordEncrypted() throws Exception {
		// The admin reads and writes RemoteServer.props under ../conf, relative to the working
		// folder, and that file is overwritten here.
		new File("../conf").mkdirs();
		try (FileWriter out = new FileWriter("../conf/RemoteServer.props")) {
			out.write("PORT=1800\nMAX_CLIENTS=7\nUSER=admin\nPASSWORD=" + Utils.encrypt("secret") + "\nENCRYPT=false\n"
					+ "ALLOWED_ADDRESS=127.0.0.*,10.*\nIGNORE_ADDRESS=\n");
		}
		RemoteServerAdmin admin = new RemoteServerAdmin();
		Container dialog = (Container) admin.getComponent(0);
		List<String> shown = new ArrayList<>();
		// Only text fields are collected, in child order; the expected list follows that order
		// from port to ignored addresses, and the empty ignore list shows as empty text.
		for (int i = 0; i < dialog.getComponentCount(); i++) {
			if (dialog.getComponent(i) instanceof JTextField) {
				shown.add(((JTextField) dialog.getComponent(i)).getText());
			}
		}
		assertEquals(List.of("1800", "7", "admin", "secret", "127.0.0.*,10.*", ""), shown);
		// Relies on the encryption checkbox being the dialog's last child.
		JCheckBox encrypt = (JCheckBox) dialog.getComponent(dialog.getComponentCount() - 1);
		encrypt.setSelected(true);

		// the tests run headless: the file is written, then the restart message can't be shown,
		// so the program's exit after it is never reached
		assertThrows(HeadlessException.class, admin::okClicked);
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("../conf/RemoteServer.props")) {
			saved.load(in);
		}
		// The password is saved behind the {AES} prefix and still decrypts to secret; untouched
		// settings such as PORT keep their values.
		assertTrue(saved.getProperty("PASSWORD").startsWith("{AES}"));
		assertEquals("secret", Utils.decrypt(saved.getProperty("PASSWORD")));
		assertEquals("true", saved.getProperty("ENCRYPT"));
		assertEquals("1800", saved.getProperty("PORT"));
	}
}
