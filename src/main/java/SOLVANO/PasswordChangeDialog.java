/*
 * Lets the logged-in employee change their password in a dialog with old, new and confirmation
 * fields. Apply or Enter runs changePassword, which checks the old password, validates the new
 * pair, saves it through UserDao and logs a history record. Cancel or Escape disposes the dialog.
 * Every outcome, success or failure, reaches the user as a ValidationException that the catch
 * block shows through Messages. On success the dialog closes; otherwise the employee's in-memory
 * password is put back and the dialog stays open.
 */
package SOLVANO;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import STAM.AppContext;
import STAM.FocusPolicy;
import STAM.HistoryRecord;
import STAM.Password;
import STAM.model.Employee;
import SyriNia.HelpDialog;
import SyriNia.Messages;
import app.db.ArchiveEventDao;
import app.db.UserDao;
import validation.ValidationException;

public class PasswordChangeDialog extends HelpDialog {

	public PasswordChangeDialog(JFrame parent, boolean modal) {
		super("", parent, modal);
		ResourceBundle rb = ResourceBundle.getBundle("resources/Bundle");

		setTitle(rb.getString("Zmiana_hasla"));
		// initComponents must run before setFocusOrder and bindKeys, because both use the fields
		// and buttons it creates.
		initComponents();
		setLocation(getCenteredLocation());
		setHelpId("config.password");
		setFocusOrder();
		bindKeys();
		pack();
	}

	/**
	 * This method is called to build the GUI
	 */
	private void initComponents() {
		mainPanel = new javax.swing.JPanel();
		formPanel = new javax.swing.JPanel();
		oldPasswordLabel = new javax.swing.JLabel();
		newPasswordLabel = new javax.swing.JLabel();
		confirmPasswordLabel = new javax.swing.JLabel();
		confirmPasswordField = new javax.swing.JPasswordField();
		oldPasswordField = new javax.swing.JPasswordField();
		newPasswordField = new javax.swing.JPasswordField();
		buttonPanel = new javax.swing.JPanel();
		applyButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();

		setResizable(false);

		mainPanel.setLayout(new java.awt.BorderLayout());

		ResourceBundle rb = ResourceBundle.getBundle("resources/Bundle");
		oldPasswordLabel.setText(rb.getString("Stare_haslo"));
		newPasswordLabel.setText(rb.getString("Nowe_haslo"));
		confirmPasswordLabel.setText(rb.getString("Potwierdzenie_hasla"));

		GroupLayout layout = new GroupLayout(formPanel);
		formPanel.setLayout(layout);
		// Labels share one column that can grow (preferred 129 px, no upper limit), while the
		// three password fields stay fixed at 150 px and right-aligned.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(oldPasswordLabel, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE).add(newPasswordLabel, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE).add(confirmPasswordLabel, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.TRAILING).add(oldPasswordField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).add(newPasswordField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).add(confirmPasswordField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Each row pairs a label and a field on a common baseline; rows are 6 px and then a
		// related gap apart, with 61 px of empty space under the last row.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(oldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(oldPasswordLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)).add(6, 6, 6).add(layout.createParallelGroup(GroupLayout.BASELINE).add(newPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(newPasswordLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(confirmPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(confirmPasswordLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)).add(61, 61, 61)));
		mainPanel.add(formPanel, java.awt.BorderLayout.CENTER);

		buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

		applyButton.setText(rb.getString("Zastosuj"));
		applyButton.addActionListener(new PasswordChangeApplyListener(this));
		buttonPanel.add(applyButton);

		cancelButton.setText(rb.getString("Anuluj"));
		cancelButton.addActionListener(new PasswordChangeCancelListener(this));
		buttonPanel.add(cancelButton);

		mainPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
		pack();
	}

	void handleCancelAction(ActionEvent event) {
		close();
	}

	final void handleApplyAction(ActionEvent event) {
		changePassword();
	}

	final void close() {
		this.dispose();
	}

	private void changePassword() {
		// Packs the three field texts into one Password: the old-field text goes to the
		// constructor, the new text becomes "confirmed" and the third field becomes "repeated".
		Password pass = new Password(new String(oldPasswordField.getPassword()));
		pass.setConfirmed(new String(newPasswordField.getPassword()));
		pass.setRepeated(new String(confirmPasswordField.getPassword()));

		boolean passwordChanged = false;
		Employee emp = AppContext.getCurrentEmployee();
		// Kept so the finally block can restore the employee's password when the change does not
		// go through.
		String oldPass = emp.getPassword();

		// Any ValidationException raised from here on is shown by the catch below; the employee's
		// password is set only after checkPassword and validate both return.
		try {
			emp.checkPassword(pass);
			pass.validate();

			// The new password is set on the employee first because UserDao.changePassword takes
			// the employee, not the Password.
			emp.setPassword(pass.getConfirmed());
			UserDao handler = new UserDao();
			passwordChanged = handler.changePassword(emp);
			if (passwordChanged) {
				HistoryRecord rec = new HistoryRecord();
				rec.logPasswordChange(emp);
				ArchiveEventDao eventHandler = new ArchiveEventDao();
				eventHandler.refreshEvent(rec);

				String headerPass = ResourceBundle.getBundle(
						"resources/Bundle").getString("Zmiana_hasla");

				String messPass = ResourceBundle.getBundle(
						"resources/Bundle").getString("Haslo_zostalo_zmienione");

				// Success is also reported by throwing: the catch shows this title and text with
				// message type 10, and then finally disposes the dialog.
				throw new ValidationException(headerPass, messPass, 10);

			} else {
				String headerPass = ResourceBundle.getBundle(
						"resources/Bundle").getString("Nieudana_proba_zmiany_hasla");

				String messPass = ResourceBundle.getBundle(
						"resources/Bundle").getString("Haslo_nie_zostalo_zmienione");

				// Failure takes the same path with type 12, and the dialog stays open for another
				// try.
				throw new ValidationException(headerPass, messPass, 12);
			}
		} catch (ValidationException ex) {
			Messages.showMessage(this, ex.getTitle(), ex.getMessage(),
					ex.getMessageType());
		} finally {
			// Runs after the message is shown. If the password was not changed, even when some
			// other exception escapes, oldPass is restored so the in-memory employee keeps its
			// previous password.
			if (!passwordChanged) {
				emp.setPassword(oldPass);
			} else {
				this.dispose();
			}
		}
	}

	/**
	 * Ustaw porządek fokusa wewnątrz formularza
	 */
	private void setFocusOrder() {
		FocusPolicy fp = new FocusPolicy();
		// Focus starts in the old-password field, and Tab walks the fields top to bottom, then
		// Apply, then Cancel.
		fp.setDefaultFocusComponent(oldPasswordField);
		fp.addComponent(oldPasswordField);
		fp.addComponent(newPasswordField);
		fp.addComponent(confirmPasswordField);
		fp.addComponent(applyButton);
		fp.addComponent(cancelButton);

		setFocusTraversalPolicyProvider(true);
		setFocusTraversalPolicy(fp);
	}

	/**
	 *ustaw domyślny przycisk i klawiszeskrótów
	 */
	private void bindKeys() {
		// Enter triggers Apply from any field. Escape is mapped on the cancel button with
		// WHEN_IN_FOCUSED_WINDOW, so it works wherever focus is, and it fires when the key is
		// released.
		getRootPane().setDefaultButton(applyButton);

		PasswordChangeEscapeAction escape = new PasswordChangeEscapeAction(this);
		cancelButton.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
		cancelButton.getActionMap().put("cancelAction", escape);
	}
	// Variables declaration - do not modify                     
	private javax.swing.JButton applyButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel newPasswordLabel;
	private javax.swing.JLabel confirmPasswordLabel;
	private javax.swing.JLabel oldPasswordLabel;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JPanel formPanel;
	private javax.swing.JPasswordField newPasswordField;
	private javax.swing.JPasswordField confirmPasswordField;
	private javax.swing.JPasswordField oldPasswordField;
	// End of variables declaration    
}
