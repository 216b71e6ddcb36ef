/*
 * Email texts grouped by event: an event name, an HTML body template and a subject line share a
 * prefix such as USER_CREATE or FORGOT_PASSWORD. Bodies break lines with <br> tags and leave
 * tokens such as $username, $password, $authkey, $application, $link, $linkbutton and $resetToken
 * as literal text, and nothing in this interface replaces them. A few further constants hold
 * button markup, a base URL and label strings.
 */
package com.cynodex.lib.utility;

public interface EmailConstants {

	/**
	 * Human-readable event names, containing spaces, that match the MESSAGE and SUBJECT constants
	 * below by prefix.
	 */
	public static final String USER_CREATE                    	= "Create User";
	public static final String USER_ENABLE                       = "Enable User";
	public static final String USER_DISABLE                      = "Disable User";
	public static final String FORGOT_PASSWORD                   = "Forgot Password";
	public static final String ADMIN_RESET_PASSWORD			     = "Reset Password";
	public static final String APPLICATION_DEPLOY                = "Deploy Application";
	public static final String APPLICATION_UNDEPLOY              = "Undeploy Application";
	public static final String APPLICATION_DOWNLOAD_LINK		 = "Download Application";
	public static final String TEST_MAIL                     	 = "Test Mail";
	public static final String VERIFY_MAIL                     	 = "Email Verification";
	public static final String ACTIVATION_MAIL                   = "Activation Mail";

	
	

	/**
	 * USER_CREATE_MESSAGE is the only body here carrying both $password and $authkey, so whatever
	 * fills it needs both values.
	 */
	public static final String USER_CREATE_MESSAGE    = "Congrats, your new Cynodex Mobile user has been created.<br>User ID: $username<br>Password: $password<br>Authentication Key: $authkey<br><br>You can now login to the mobile application and/or the Administration Cockpit.";
	public static final String USER_ENABLE_MESSAGE    = "Congrats, the administrator has enabled your Cynodex Mobile user.<br>User ID: $username<br><br>You can now login to the mobile application and/or the Administration Cockpit."; 
	public static final String USER_DISABLE_MESSAGE   = "The administrator has disabled your Cynodex Mobile user.<br>User ID: $username<br>Please contact your Administrator for help.";  
	public static final String APPLICATION_DEPLOY_MESSAGE = "Congrats, the administrtor has deployed the $application application for your Cynodex Mobile user $username.<br>Please install and login to the application or contact your administrator for help."; 
	public static final String APPLICATION_UNDEPLOY_MESSAGE = "The administrator has undeployed the $application application for your Cynodex Mobile user $username.<br>Please contact your Administrator for help."; 
	/**
	 * This body uses three tokens: $linkbutton, $link and $resetToken. The ten-minute validity is
	 * stated in the text only, and no constant here sets or checks it.
	 */
	public static final String FORGOT_PASSWORD_MESSAGE = "We have received a request to reset your password.<br>Click on the button to set a new password $linkbutton<br><br>If clicking the link does not work, copy paste this link to your browser and try $link.<br>If you requested via a mobile application, please copy/paste this token $resetToken in the mobile application.<br><br>Note: This link is valid only for ten minutes from the time of request, if the link has expired please request again."; 
	/**
	 * Only $password appears, so the new password itself must be placed into the body.
	 */
	public static final String ADMIN_RESET_PASSWORD_MESSAGE = "The administrator has reset your Cynodex User password.<br>New Password: $password<br>Please login with the new password, remember to change it to maintain the security of your account.";	
	/**
	 * The test body has no $ tokens and can be sent as is.
	 */
	public static final String TEST_MAIL_MESSAGE = "Congrats. This test email confirms that email has been configured correctly on the Cynodex Mobile Platform.  All notifications and other emails will be sent with this configuration henceforth.";
		
	/**
	 * Markup for a styled button; its href attribute is itself the $linkbutton token, so a URL is
	 * still needed before the markup is usable.
	 */
	public static final String TRIAL_PWD_LINK ="<a href=\"$linkbutton\" style=\"font-size:13px;color:#ffffff;background-color:#3bca96;text-decoration:none;text-decoration:none;padding:11px 44px 10px;border:1px solid #3bca96;display:inline-block\" target=\"_blank\">Click Me</a><br><br>";
	/**
	 * A fixed base URL kept as a string constant beside the button markup.
	 */
	public static final String TRIAL_PWD_URL ="http://vendor.example/";
	
	/**
	 * Contains both $linkbutton and $link, so the button and the plain-text link appear in the
	 * same body.
	 */
	public static final String APPLICATION_DOWNLOAD_LINK_MESSAGE = "Congrats, you can now install the Cynodex Mobile Application.  Open this mail on the mobile device where you want to install the app and click on the button.<br><br>$linkbutton<br><br>If clicking the link does not work, copy paste this link $link to your mobile browser and try again.";
	public static final String VERIFY_MAIL_MESSAGE = "Please verify your email by clicking on the button below.<br><br> $linkbutton<br>.If clicking does not work , copy paste this link to your browser and try $link";
	/**
	 * Only $application is referenced; the device and user are not named in the text.
	 */
	public static final String ACTIVATION_MAIL_MESSAGE = "Congrats, the $application application has been activated successfully on your device.If this is an error or you have not done so please contact your administrator immediately.";

	
	

	/**
	 * Subject lines paired by prefix with the event names and bodies above; none of them contains
	 * a $ token.
	 */
	public static final String USER_CREATE_SUBJECT    				= "Your Cynodex User has been created";
	public static final String USER_ENABLE_SUBJECT                  = "Your Cynodex User has been enabled";
	public static final String USER_DISABLE_SUBJECT                 = "Your Cynodex User has been disabled";
	public static final String APPLICATION_DEPLOY_SUBJECT           = "Cynodex Mobile Application has been deployed";
	public static final String APPLICATION_UNDEPLOY_SUBJECT         = "Cynodex Mobile Application has been undeployed";
	public static final String FORGOT_PASSWORD_SUBJECT              = "Change your Cynodex password";
	public static final String ADMIN_RESET_PASSWORD_SUBJECT			= "You Cynodex password has been reset";
	public static final String TEST_MAIL_SUBJECT                    = "Test email from Cynodex Mobile";
	public static final String VERIFY_MAIL_SUBJECT                  = "Please verify your email";
	public static final String ACTIVATION_MAIL_SUBJECT				= "Cynodex Mobile Application has been Activated";

	
	/**
	 * Subject for the download-link email, kept apart from the other subjects but paired by the
	 * same APPLICATION_DOWNLOAD_LINK prefix.
	 */
	public static final String APPLICATION_DOWNLOAD_LINK_SUBJECT = "Your Cynodex Application download link";
	
	/**
	 * Plain labels rather than tokens: they have spaces and no $ prefix, so they do not match any
	 * placeholder in the bodies.
	 */
	public static final String PASSWORD_FROM_SERVER        = "User Password";
	public static final String AUTHKEY_FROM_SERVER         = "User Auth key";
	public static final String TOKEN_FROM_SERVER		   = "User Reset token";
	public static final String DEFAULT_APPLICATION_NAME    = "User's application name";

	

           
}
