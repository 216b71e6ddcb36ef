/*
 * Holds the string constants that name XML elements and attributes and a few configuration keys:
 * message envelope nodes, application and business-entity metadata, tasks and screens, APP_CONFIG
 * and FRAMEWORK attributes, and the SOAP, HTTP, info and LDAP request tags. Every member is a
 * public static final String and the class has no methods, so callers read the values directly by
 * name. Several constants share one value, such as "name", "description", "URL" and "Parameter",
 * so matching a node by its value cannot tell which constant it was meant for. XML names are
 * case-sensitive, so the mixed casing across groups must be kept exactly.
 */
package com.cynodex.lib.utility;

/**
 * Constants used in the XML processing for Indience Bridge
 *
 */
public class IBXMLConstants {
	/**
	 * These values are compile-time constants, which javac inlines into the classes that read
	 * them, so changing a value here takes effect only after those classes are recompiled too.
	 */
	public static final String CYNODEX_MESSAGE_NODE 					= "Root";
	/**
	 * The lowercase "companyalias" is a different name from COMPANY_ALIAS ("Company_Alias")
	 * further down, and the two cannot stand in for each other in a case-sensitive lookup.
	 */
	public static final String INDIENCE_MESSAGE_COMPANY_ALIAS			= "companyalias";
	public static final String INDIENCE_MESSAGE_CONVERSATION_ID_NODE 	= "ConversationId";
	public static final String INDIENCE_MESSAGE_SERVER_ID_NODE 			= "ServerId";
	public static final String INDIENCE_MESSAGE_APPLICATION_ID 			= "ApplicationId";
	public static final String INDIENCE_MESSAGE_APPLICATION_NAME		= "ApplicationName";
	
	/** This is the data node that has all the business data */
	public static final String INDIENCE_MESSAGE_DATA_NODE 				= "data";
	/** This has the type of the data */
	public static final String INDIENCE_MESSAGE_TYPE_ATTRIBUTE 			= "type";
	/** This has the subtype of the data */
	public static final String INDIENCE_MESSAGE_SUB_TYPE_ATTRIBUTE 			= "subtype";
	/**
	 * "requestType" is camelCase, while the type and subtype attributes above are all lowercase.
	 */
	public static final String INDIENCE_MESSAGE_REQUEST_TYPE 			= "requestType";
	
	
	/**
	 * The element is capitalised as "Application", while its attributes below are lowercase apart
	 * from "applicationClassName".
	 */
	public static final String APPLICATION_NODE							= "Application";
	/** Node which has the custom output xml provided by the application developer */
	public static final String CUSTOM_OUTPUT_NODE						= "CustomOutput";
	
	public static final String APPLICATION_ID_ATTRIBUTE					= "";
	/**
	 * "name" is also the value of the entity, item, field, task, screen, SOAP and HTTP name
	 * attributes.
	 */
	public static final String APPLICATION_NAME_ATTRIBUTE				= "name";
	public static final String APPLICATION_DESCRIPTION_ATTRIBUTE	    = "description";
	public static final String APPLICATION_VERSION_ATTRIBUTE		    = "version";
	public static final String APPLICATION_ICON_ATTRIBUTE				= "icon";
	public static final String APPLICATION_DBVERSION_ATTRIBUTE			= "dbversion";
	/**
	 * The application class attribute is "applicationClassName", while the framework key
	 * APP_CLASS_NAME is "CLASS_NAME".
	 */
	public static final String APPLICATION_CLASSNAME_ATTRIBUTE			= "applicationClassName";	
	/** Meta data node that has the business entity definition */
	public static final String BE_METADATA								= "MetaData";
	/**
	 * "Meta" is a prefix of "MetaData", so a startsWith test on the short form also matches the
	 * long one; only equals tells them apart.
	 */
	public static final String BE_METADATA_SHORT						= "Meta";
	public static final String META_ATTR_DELETE							= "delete";
	public static final String META_ATTR_DELETE_SHORT					= "";
	/** Business Entities have a complex header and a table like structure for the Items that are part of this
	node and the Body of the message*/
	public static final String BE_NODE									= "BusinessEntity";
	public static final String BE_NODE_SHORT							= "";
	/**
	 * "BEName" uses mixed case, unlike the lowercase metadata attributes around it.
	 */
	public static final String BE_NAME_NODE_SHORT						= "BEName";
	public static final String BE_DESCRIPTION_ATTRIBUTE					= "description";
	public static final String META_BE_NAME_ATTRIBUTE					= "name";
	public static final String BE_NAME_ATTRIBUTE_SHORT					= "";
	/**
	 * "value" is also the value of the SOAP and HTTP value attributes.
	 */
	public static final String BE_VALUE_ATTRIBUTE						= "value";
	public static final String BE_VERSION_ATTRIBUTE						= "version";
	/**
	 * "HAS_CONFLICT" is uppercase with an underscore, unlike the camelCase entity attributes that
	 * follow.
	 */
	public static final String BE_HAS_CONFLICT							= "HAS_CONFLICT";
	public static final String BE_ADD_FUNCTION_ATTRIBUTE				= "addFunction";
	public static final String BE_MODIFY_FUNCTION_ATTRIBUTE				= "modifyFunction";
	public static final String BE_DELETE_FUNCTION_ATTRIBUTE				= "deleteFunction";
	public static final String BE_NOTIFICATION_ATTRIBUTE				= "notification";
	public static final String BE_ACTION_ATTRIBUTE_SHORT				= "";
	/** This node has all fields that are at the header level */
	public static final String META_BE_HEADER_NODE						= "header";
	public static final String BE_HEADER_NODE_SHORT						= "";
	
	/** this node has the Items of the Business Entity */
	public static final String META_BE_ITEM_NODE						= "item";
	public static final String BE_ITEM_NODE_SHORT						= "";
	/**
	 * "index" is a plain attribute name and carries no number itself.
	 */
	public static final String BE_ITEM_INDEX							= "index";
	public static final String BE_ITEM_DESCRIPTION_ATTRIBUTE			= "description";
	public static final String META_BE_ITEM_NAME_ATTRIBUTE				= "name";
	/**
	 * Items use "className", while screens use "class" and the application uses
	 * "applicationClassName".
	 */
	public static final String BE_ITEM_CLASSNAME_ATTRIBUTE				= "className";
	/** this node has the Fields of the Business Entity */
	public static final String META_BE_FIELD_NODE						= "Field";
	public static final String BE_FIELD_NODE_SHORT						= "";
	public static final String BE_FIELD_DESCRIPTION_ATTRIBUTE			= "description";
	public static final String META_BE_FIELD_NAME_ATTRIBUTE				= "name";
	/**
	 * "sqlType", "length" and "mandatory" are separate attributes on the same Field node.
	 */
	public static final String BE_FIELD_SQL_TYPE_ATTRIBUTE				= "sqlType";
	public static final String BE_FIELD_LENGTH_ATTRIBUTE				= "length";
	public static final String BE_FIELD_MANDATORY_ATTRIBUTE				= "mandatory";
	public static final String BE_FIELD_ISGID_ATTRIBUTE					= "";
	
	public static final String BE_RELATION_NODE							= "relation";
	public static final String BE_RELATION_BE_NAME_ATTRIBUTE			= "beName";
	/**
	 * The item name attribute on a relation is spelled "sname", not "name" like the other name
	 * attributes.
	 */
	public static final String BE_RELATION_ITEM_NAME_ATTRIBUTE			= "sname";
	
	/** This node specifies a Task for the Application */
	public static final String TASK_NODE								= "task";
	public static final String TASK_NAME_ATTRIBUTE						= "name";
	/**
	 * "firstScreen", "taskLabel", "iconOn" and "iconOff" are camelCase, while the task's own name
	 * attribute is "name".
	 */
	public static final String TASK_FIRST_SCREEN_ATTRIBUTE				= "firstScreen";
	public static final String TASK_LABEL_ATTRIBUTE						= "taskLabel";
	public static final String TASK_ICON_ON_ATTRIBUTE					= "iconOn";
	public static final String TASK_ICON_OFF_ATTRIBUTE					= "iconOff";
	/** This node specifies a screen for the Task for the Application */
	public static final String TASK_SCREEN_NODE							= "screen";
	public static final String TASK_SCREEN_NAME_ATTRIBUTE				= "name";
	public static final String TASK_SCREEN_CLASSNAME_ATTRIBUTE			= "class";
	
	/** Attributes in the APP_CONFIG and FRAMEWORK messages*/
	
	public static final String APP_ID_ATTRIBUTE							= "APPID";
	/**
	 * The APP_CONFIG and FRAMEWORK keys from here on are uppercase, apart from "return".
	 */
	public static final String APP_VERSION_ATTRIBUTE					= "VERSION";
	public static final String APP_DB_VERSION_ATTRIBUTE					= "DBVERSION";
	public static final String APP_VENDOR_ATTRIBUTE						= "VENDOR";
	public static final String APP_LIBRARY_ATTRIBUTE					= "LIBRARY";
	public static final String APP_OS_VERSION_ATTRIBUTE					= "";
	public static final String APP_CLASS_NAME							= "CLASS_NAME"; 
	public static final String FRAMEWORK_ACTIVATION_ID_ATTRIBUTE		= "ACT_ID";
	public static final String FRAMEWORK_FID_ATTRIBUTE					= "";
	public static final String FRAMEWORK_SEC_KEY_ATTRIBUTE				= "SEC_KEY";
	public static final String FRAMEWORK_SEC_LEVEL_ATTRIBUTE			= "SEC_LEVEL";
	/**
	 * WIPE_URL_ATTRIBUTE has the same value "URL", so these two cannot be told apart by value.
	 */
	public static final String FRAMEWORK_URL_ATTRIBUTE					= "URL";
	public static final String FRAMEWORK_CSR_URL_ATTRIBUTE				= "";
	public static final String FRAMEWORK_REL_PUSH_ATTRIBUTE				= "";
	public static final String FRAMEWORK_RESET_ATTRIBUTE				= "RESET";
    
	public static final String FRAMEWORK_DATA_REQ_ATTRIBUTE				= "DATA_REQ";
	public static final String FRAMEWORK_LOG_LEVEL_ATTRIBUTE			= "LOG_LEVEL";
	/**
	 * "return" is the only lowercase name among the framework keys.
	 */
	public static final String FRAMEWORK_RETURN_NODE					= "return";
	
	public static final String FRAMEWORK_MESSAGE_NODE					= "MESSAGE";
	public static final String FRAMEWORK_CONVERSATION_ATTRIBUTE  	 	= "CONVID";
	/**
	 * "MESSAGE" and "SERVER" are uppercase, while TAG_HTTP_MESSAGE is "Message".
	 */
	public static final String FRAMEWORK_SERVER_NODE					= "SERVER";
	public static final String PUSH_NOTIFICATION_HOST					= "PUSH_NOTIFICATION_HOST";				
	public static final String DEVICE_PORT					            = "DEVICE_PORT";
	public static final String BIS_REGISTRATION  	 	                = "BIS_REGISTRATION";
	public static final String PUSH_NOTIFICATION_SEND_PORT				= "PUSH_NOTIFICATION_SEND_PORT";
	public static final String PUSH_NOTIFICATION_RECEIVE_PORT			= "PUSH_NOTIFICATION_RECEIVE_PORT";
	/**
	 * The stored key "FID_IDENTIFIER" differs from the constant's name, while the push, port and
	 * password keys around it match their constant names.
	 */
	public static final String FRAMEWORK_FRONTEND_USER_IDENTIFIER 		= "FID_IDENTIFIER";
	public static final String LOCAL_PASSWORD                           = "LOCAL_PASSWORD";
	
	public static final String FRAMEWORK_APPLICATION_CLASS_NAME = "";
	
	public static final String INFO_ATTRIBUTE         		            = "INFO";

	public static final String WIPE_URL_ATTRIBUTE                       = "URL";
	public static final String COMPANY_ALIAS 							= "Company_Alias";
	
	public static final String TAG_SOAP_REQUEST 						= "SOAPRequest";
	public static final String TAG_SOAP_BODY 							= "Body";
	public static final String TAG_SOAP_HEADER 							= "Header";
	/**
	 * "Parameter" is also the value of TAG_HTTP_PARAMETER, so SOAP and HTTP parameter elements
	 * share a name.
	 */
	public static final String TAG_SOAP_PARAMETER 						= "Parameter";
	public static final String TAG_SOAP_ATTR_NAME 						= "name";
	public static final String TAG_SOAP_ATTR_VALUE 						= "value";
	
	/**
	 * The HTTP request names are capitalised element names, while the name and value attributes
	 * are lowercase.
	 */
	public static final String TAG_HTTP_REQUEST							= "HTTPRequest";
	public static final String TAG_HTTP_HEADERS							= "Headers";
	public static final String TAG_HTTP_PARAMETERS						= "Parameters";
	public static final String TAG_HTTP_MESSAGE							= "Message";
	public static final String TAG_HTTP_PATH							= "Path";
	public static final String TAG_HTTP_METHOD							= "Method";
	public static final String TAG_HTTP_PARAMETER						= "Parameter";
	public static final String TAG_HTTP_ATTR_NAME 						= "name";
	public static final String TAG_HTTP_ATTR_VALUE 						= "value";
	
	public static final String TAG_INFO_MESSAGE_ROOT 					= "InfoMessage";
	/**
	 * "type" repeats INDIENCE_MESSAGE_TYPE_ATTRIBUTE, and "message" is lowercase, unlike
	 * TAG_HTTP_MESSAGE.
	 */
	public static final String TAG_INFO_TYPE 							= "type";
	public static final String TAG_INFO_CATEGORY 						= "category";
	public static final String TAG_INFO_MESSAGE							= "message";
	
	/**
	 * The LDAP request and its Domain, User and Password children are capitalised element names.
	 */
	public static final String TAG_LDAP_REQUEST 						= "LdapRequest";
	public static final String TAG_LDAP_DOMAIN 							= "Domain";
	public static final String TAG_LDAP_USER 							= "User";
	public static final String TAG_LDAP_PASSWORD 						= "Password";
	
}
