/*
 * Runs one login attempt as a thread for the login frame: with the login button disabled it
 * requires a selected server profile, checks the typed user and password through the document,
 * records the profile and user in the config and connects. Either check failing raises a
 * ValidationException, which is shown as a message on the login frame, and the frame's
 * loginInProgress flag is cleared on every exit.
 */
package SOLVANO;

import STAM.Server;
import SyriNia.Messages;
import app.config.AppConfig;
import validation.ValidationException;

import java.util.ResourceBundle;

class LoginThread extends Thread
{
	final LoginFrame panel;
	
	LoginThread(LoginFrame panel)
	{
		this.panel = panel;
	}
	
	public void run()
	{
		try
		{
			// Disabled before any check, so the button is inactive for the whole attempt.
			panel.loginButton.setEnabled(false);
			
			//----- Check the profile existence
			
		    Server selectedItem = (Server) panel.profileCombo.getSelectedItem();
		    
		    // No selected profile fails with the same title and message as wrong credentials,
		    // message type 11.
		    if (selectedItem == null)
		    {
		    	String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zalogowania");
		    	String message = ResourceBundle.getBundle("resources/Bundle").getString("Podany_login_lub_haslo_jest_bledne");

		        throw new ValidationException
		        (
		        	title, message, 11
		        );
		    }

		    //----- Check the credentials
		    
		    if (!panel.document.setCredentials
		    (
		        panel.userField.getText(), new String(panel.passwordField.getPassword())
		    ))
		    {
		    	String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zalogowania");
		    	String message = ResourceBundle.getBundle("resources/Bundle").getString("Podany_login_lub_haslo_jest_bledne");

		        throw new ValidationException
		        (
		        	title, message, 11
		        );
		    }
		    
		    //----- Proceed to the session
		    
		    
		    selectedItem.setLast(true);
		    
		    // The first call writes last='false' with an empty first argument, the second writes
		    // last='true' keyed by the profile name, for example name='Main'; then the typed user
		    // name is saved as login.
		    AppConfig config = AppConfig.getInstance();
		    config.addServerRaw("", String.format("last='false'"));
			config.addServerRaw(String.format("name='%s'", selectedItem.getName()), String.format("last='true'"));
			config.setLogin(panel.userField.getText());
			
			// The selection is read again here, so connect receives whatever profile the combo
			// holds at this moment.
			Server current = (Server) panel.profileCombo.getSelectedItem();
			
			panel.document.connect(current);
		} catch (ValidationException exception) {
			// Title, text and message type carried by the exception go straight to
			// Messages.showMessage on the login frame.
			String title = exception.getTitle();
			String message = exception.getMessage();
			int level = exception.getMessageType();

			Messages.showMessage(panel, title, message, level);
		} finally {
			// Reached on success, on validation failure and on any other exception leaving the try
			// block.
			panel.loginInProgress = false;
		}
	} 
}
