/*
 * Serializable holder for one push notification: type, alert, title, action button, silent flag,
 * badge count, category, sound, attachment id and context, plus a send flag. String fields start
 * empty except type and sound, whose defaults come from AboutIub.indexOf lookups, and
 * sendNotification starts true. The full constructor stores its arguments as given, while most
 * string setters skip null and trim.
 */
package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;

import java.io.Serializable;

public class PushNotification implements Serializable { 
	
		private static final long serialVersionUID = 1L;
		/**
		 * These defaults survive only through the no-argument constructor; the full constructor
		 * overwrites both.
		 */
		private String notificationType=AboutIub.indexOf("",55);
		private String alert="";
		private String title="";
		private String actionButton="";
		private boolean silent=false;
		private int badge=0;
		private String category="";
		private String sound=AboutIub.indexOf("",56);
		private String attachmentUID="";
		private String notificationContext="";
		private boolean sendNotification=true;
		
		public PushNotification() { }
					
		/**
		 * Takes every field except sendNotification, which stays true. Arguments are stored
		 * unchanged, so null or untrimmed values can enter here even though the setters would skip
		 * or trim them.
		 */
		public PushNotification(
				String notificationType,
				String alert,
				String title,
				String actionButton,
				boolean silent,
				int badge,
				String category,
				String sound,
				String attachmentUID,
				String notificationContext) {
			this.notificationType = notificationType;
			this.alert = alert;
			this.title = title;
			this.actionButton = actionButton;
			this.silent = silent;
			this.badge = badge;
			this.category = category;
			this.sound = sound;
			this.attachmentUID = attachmentUID;
			this.notificationContext = notificationContext;
		}
		
		public String getAttachmentUID() {
			return attachmentUID;
		}
		
		public void setAttachmentUID(String attachmentUID) {
			// A null argument leaves the current value in place, so a setter cannot reset a field
			// to null; "  abc " is stored as "abc".
			if (attachmentUID != null) {
				this.attachmentUID = attachmentUID.trim();
			}
		}
		
		public String getNotificationContext() {
			return notificationContext;
		}
		
		public void setNotificationContext(String notificationContext) {
			if (notificationContext != null) {
				this.notificationContext = notificationContext.trim();
			}
		}
		
		public String getNotificationType() {
			return notificationType;
		}
		
		/**
		 * Unlike the other string setters, the type is stored without trimming.
		 */
		public void setNotificationType(String notificationType){
			if (notificationType != null) {
				this.notificationType= notificationType;
			}
		}
			
		public String getAlert() {
			return alert;
		}
		
		public void setAlert(String alert) {
			if (alert != null) {
				this.alert = alert.trim();
			}
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setTitle(String title) {
			if (title != null) {
				this.title = title.trim();
			}
		}
			
		public String getActionButton() {
			return actionButton;
		}
		
		public void setActionButton(String actionButton) {
			if (actionButton != null) {
				this.actionButton = actionButton.trim();
			}
		}
				
		public boolean getSilent() {
			return silent;
		}
		
		public void setSilent(boolean silent) {
			this.silent = silent;
		}
		
		public int getBadge() {
			return badge;
		}
		
		/**
		 * There is no range check, so any int, including a negative one, is stored.
		 */
		public void setBadge(int badge) {
			this.badge = badge;
		}
		
		public String getCategory() {
			return category;
		}
		
		public void setCategory(String category) {
			if (category != null) {
				this.category = category.trim();
			}
		}
		
		public String getSound() {
			return sound;
		}
		
		public void setSound (String sound) {
			if (sound != null) {
				this.sound = sound.trim();
			}
		}
		
		public boolean getSendNotification(){
			return sendNotification;
		}
		
		public void setSendNotification(boolean sendNotification) {
			this.sendNotification = sendNotification;
		}
}
