/*
 * Models one application, identified by company and id, by reading its records from a relational
 * database. The constructor loads the name, description, vendor and installation date at once.
 * Properties, frontends, logical systems, users and groups are loaded only when their getter first
 * finds the list null; each loader opens its own connection, picks SQL by the code from
 * checkDataBaseVendor and closes the connection in finally. The Hashtable fields are lookup
 * indexes shared between loaders, so users are linked through fEndMap and logSysMap, and groups
 * through muMap. Exceptions are printed and not rethrown, so a failed load leaves a list empty or
 * partly filled.
 */
package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.IApplication;
import com.cynodex.ump.agent.context.IFrontend;
import com.cynodex.ump.agent.context.IGroup;
import com.cynodex.ump.agent.context.ILogicalSystem;
import com.cynodex.ump.agent.context.IProperty;
import com.cynodex.ump.agent.context.IUser;
import com.cynodex.ump.api.AboutIub;
import com.cynodex.ump.hibernate.facades.UMPDataSource;
import com.cynodex.ump.logger.Log;
import com.cynodex.ump.security.EncryptionUtil;
import com.cynodex.ump.utility.IubCachingServiceLocator;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

public class Application implements IApplication, Serializable{
	
	private static final long serialVersionUID = 1L;
	
	String company;
	
	String id;
	
	String name;
	
	String description;
	
	String vendor;
	
	Date installationDate;
	
	String clientAppVersion;
	
	String clientFWVersion;

	List<IProperty> properties;
	
	List<IFrontend> frontends;
	
	List<ILogicalSystem> logicalSystems;
	
	List<IUser> users;
	
	List<IGroup> groups;
	
	/**
	 * Frontends keyed by a column of their row; filled by initializeFrontends, read when attaching
	 * frontend properties and user frontend links.
	 */
	Hashtable<String, Frontend> fEndMap = new Hashtable<String, Frontend>();
	
	/**
	 * Logical systems keyed by a row column; later passes use it to find the owner of each
	 * property, port and backend user link.
	 */
	Hashtable<String, LogicalSystem> logSysMap = new Hashtable<String, LogicalSystem>();
	
	/**
	 * Ports keyed by a row column, so the port property pass can find each port's list.
	 */
	Hashtable<String, Port> portMap = new Hashtable<String, Port>();
	
	/**
	 * Users keyed by a row column; initializeUsers builds the users list from its values, and
	 * initializeGroups resolves group members through it.
	 */
	Hashtable<String, User> muMap = new Hashtable<String, User>();
	
	/**
	 * Groups keyed by a row column, used only to attach members in the second group query.
	 */
	Hashtable<String, Group> grpMap = new Hashtable<String, Group>();

	/**
	 * Create an {@link IApplication} modeled object for the input combination of 
	 * company and ID.
	 * 
	 * @param company
	 * @param id
	 */
	public Application(String company, String id) {
		this.company = company;
		this.id = id;
		// A null list means not loaded yet: each getter tests for null and runs its loader, and a
		// list given through a setter is returned without touching the database.
		this.properties = null;
		this.frontends = null;
		this.logicalSystems = null;
		this.users = null;
		this.groups = null;
		// Runs after company and id are assigned, because both are concatenated into the query. It
		// also sets name, which initializeUsers reads when deciding on federation IDs.
		initializeApplication();
	}

	@Override
	public List<IProperty> getProperties() {
		
		if(properties==null) {
			initializeAppProperties();
		}
		return properties;
	}

	@Override
	public List<IFrontend> getFrontends() {
		
		if(frontends==null) {
			initializeFrontends();
		}
		return frontends;
	}

	@Override
	public List<ILogicalSystem> getLogicalSystems() {
		
		if(logicalSystems==null) {
			initializeBackends();
		}
		return logicalSystems;
	}

	@Override
	public IUser getUser(String id) {
		
		// Goes through getUsers, so the first lookup may load every user and link. It matches on
		// getName ignoring case, not on the user ID, and returns the first match, or null when
		// none matches.
		Iterator<IUser> usrIter = getUsers().iterator();
		
		while (usrIter.hasNext()) {
			
			IUser tempUsr = usrIter.next();
			if(tempUsr.getName().equalsIgnoreCase(id)) {
				return tempUsr;
			}
		}
		
		return null;
	}

	@Override
	public IGroup getGroup(String groupName) {
		
		// Loads groups on first use through getGroups; the first group whose name matches ignoring
		// case is returned, otherwise null.
		Iterator<IGroup> unitGroupIter = getGroups().iterator();
		
		while (unitGroupIter.hasNext()) {
			
			IGroup tempGroup = unitGroupIter.next();
			if(tempGroup.getName().equalsIgnoreCase(groupName)) {
				return tempGroup;
			}
		}
		
		return null;
	}

	@Override
	public List<IUser> getUsers() {
		
		if(users==null) {
			initializeUsers();
		}
		return this.users;
	}

	@Override
	public List<IGroup> getGroups() {
		
		if(groups==null) {
			// Users must be in muMap before initializeGroups runs, since group members are looked
			// up there; without this call every member would resolve to null.
			getUsers();
			initializeGroups();
		}
		return groups;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {

		return description;
	}

	@Override
	public String getVendor() {
		
		return vendor;
	}

	@Override
	public Date getInstallationDate() {

		return installationDate;
	}

	public void setName(String name) {
		
		this.name = name;
	}

	public void setDescription(String description) {
		
		this.description = description;
	}

	public void setVendor(String vendor) {

		this.vendor = vendor;
	}

	public void setInstallationDate(Date installationDate) {

		this.installationDate = installationDate;
	}

	/**
	 * Setters replace the cached list directly; passing null makes the next getter query the
	 * database again.
	 */
	public void setProperties(List<IProperty> properties) {

		this.properties = properties;
	}

	public void setFrontends(List<IFrontend> frontends) {

		this.frontends = frontends;
	}

	public void setLogicalSystems(List<ILogicalSystem> logicalSystems) {
		
		this.logicalSystems = logicalSystems;
	}

	public void setUsers(List<IUser> users) {
		
		this.users = users;
	}

	public void setGroups(List<IGroup> groups) {
		
		this.groups = groups;
	}

	private final void initializeApplication() {
		
		Connection con = null;
		String crtIublTBL1Query = null;

		try {
			con = getConnection();
		
			// The product name is uppercased before matching. Codes 1, 3, 4 and 5 share one query
			// and code 2 has its own; any other code leaves the query null.
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
				case 3:
				case 4:
				case 5:
					crtIublTBL1Query = AboutIub.indexOf("", 19)+company+AboutIub.indexOf("", 101)+id;
					break;
				
				case 2:
					crtIublTBL1Query = AboutIub.indexOf("", 42)+company+AboutIub.indexOf("", 116)+id;
					break;
			}
			
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL1Query);
		
			// If several rows come back, the last one sets the fields; with no rows they stay
			// null.
			while (rs.next()) {

				// Each text column is Base64-decoded and decrypted with company as the key.
				name = EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 26)), company);
		    	description = EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 66)), company);
		    	vendor = EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 18)), company);
		    	// The date is stored as a long and read as epoch milliseconds.
		    	installationDate = new java.util.Date(rs.getLong(AboutIub.indexOf("", 33)));
		    }

		    
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			// The connection is closed whether or not the load succeeded; a close failure is only
			// printed.
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private final void initializeAppProperties() {
		
		Connection con = null;
		String crtIublTBL1Query = null;
		
		try {
			
			// The list is created before connecting, so a failed load still leaves a non-null
			// empty list and getProperties does not retry.
			properties = new ArrayList<IProperty>();
			
			con = getConnection();
			
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
				case 3:
				case 4:
				case 5:
					crtIublTBL1Query = AboutIub.indexOf("", 55)+company+AboutIub.indexOf("", 52)+id;
					break;
				
				case 2:
					crtIublTBL1Query = AboutIub.indexOf("", 8)+company+AboutIub.indexOf("", 101)+id;
					break;
			}
			
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL1Query);
			
			while (rs.next()) {
		    	
				Property property = new Property();
				// Property names and values are taken as stored, with no decryption.
				property.setName(rs.getString(AboutIub.indexOf("", 18)));
				property.setValue(rs.getString(AboutIub.indexOf("", 123)));
				
				properties.add(property);
		    }
		  
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private final void initializeFrontends() {
	
		Connection con = null;
		String crtIublTBL1Query = null, crtIublTBL2Query = null;
		
		try {
			
			// Created first so a failure leaves an empty, non-null list; later calls from
			// initializeUsers replace it.
			frontends = new ArrayList<IFrontend>();
			
			con = getConnection();
			
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
				case 3:
				case 4:
				case 5:
					crtIublTBL1Query = AboutIub.indexOf("", 100)+id+AboutIub.indexOf("", 47)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 63)+id+AboutIub.indexOf("", 58)+company+AboutIub.indexOf("", 90);
					break;
				
				case 2:

					crtIublTBL1Query = AboutIub.indexOf("", 51)+id+AboutIub.indexOf("", 52)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 63)+id+AboutIub.indexOf("", 2)+company+AboutIub.indexOf("", 16);
					break;
			}
			
			// The first query builds the frontends and indexes them in fEndMap; the second
			// attaches properties by that key, so the order of the two passes is required.
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL1Query);
			
			while (rs.next()) {
		    	
				Frontend frontend = new Frontend(rs.getString(AboutIub.indexOf("", 15)));
				frontend.setName(rs.getString(AboutIub.indexOf("", 64)));
				frontend.setDescription(rs.getString(AboutIub.indexOf("", 25)));
				// Version is fixed to an empty string, and an empty property list is set so the
				// second pass can add to it.
				frontend.setVersion("");
				frontend.setProperties(new ArrayList<>());
				
			    fEndMap.put(rs.getString(AboutIub.indexOf("", 77)), frontend);
			    
			    frontends.add(frontend);
		    }

		    // Closed before the variable is reused for the property query.
		    rs.close();
		   
		    rs =  con.createStatement().executeQuery(crtIublTBL2Query);
		    while (rs.next()) {
		    	
		    	Property property = new Property();
				property.setName(rs.getString(AboutIub.indexOf("", 112)));
				// Frontend property values are decrypted with company as the key.
				property.setValue(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 40)), company));
		    	
		    	// Each property row must name a frontend key returned by the first query; an
		    	// unknown key ends the load in the catch.
		    	fEndMap.get(rs.getString(AboutIub.indexOf("", 4))).getProperties().add(property);
		    }
		    
		    rs.close();
		  
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}	
	}

	private final void initializeBackends() {
		
		Connection con = null;
		String crtIublTBL1Query = null,crtIublTBL2Query = null, crtIublTBL3Query = null, crtIublTBL4Query = null;
		
		try {
			
			// Created before connecting, so a failed load leaves an empty list rather than null.
			logicalSystems = new ArrayList<ILogicalSystem>();
			
			con = getConnection();
			
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
				case 3:
				case 4:
				case 5:
				
					crtIublTBL1Query = AboutIub.indexOf("", 49)+company+AboutIub.indexOf("", 89)+id+AboutIub.indexOf("", 110);
					crtIublTBL2Query = AboutIub.indexOf("", 42)+company+AboutIub.indexOf("", 36)+id+AboutIub.indexOf("", 16);
					crtIublTBL3Query = AboutIub.indexOf("", 35)+company+AboutIub.indexOf("", 96)+id+AboutIub.indexOf("", 85);
				
					crtIublTBL4Query = AboutIub.indexOf("", 23)+company+AboutIub.indexOf("", 26)+id+AboutIub.indexOf("", 12);
					break;
				
				case 2:

					crtIublTBL1Query = AboutIub.indexOf("", 78)+company+AboutIub.indexOf("", 81)+id+AboutIub.indexOf("", 8);
					crtIublTBL2Query = AboutIub.indexOf("", 67)+company+AboutIub.indexOf("", 22)+id+AboutIub.indexOf("", 36);
					crtIublTBL3Query = AboutIub.indexOf("", 120)+company+AboutIub.indexOf("", 64)+id+AboutIub.indexOf("", 84);
	
					crtIublTBL4Query = AboutIub.indexOf("", 74)+company+AboutIub.indexOf("", 10)+id+AboutIub.indexOf("", 77);
					break;
			}
			
			// Four passes run in order: logical systems, their properties, their ports, then port
			// properties. Each later pass finds its parent through logSysMap or portMap, which the
			// earlier passes fill.
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL1Query);
			while (rs.next()) {
		    	
				LogicalSystem logicalSystem = new LogicalSystem(rs.getString(AboutIub.indexOf("", 125)));
				// Here the decryption key is read from another column of the same row, not from
				// company.
				logicalSystem.setName(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 89)), rs.getString(AboutIub.indexOf("", 38))));
			    logicalSystem.setDescription(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 53)), rs.getString(AboutIub.indexOf("", 73))));
			    logicalSystem.setProperties(new ArrayList<>());
			    // Empty property and port lists are set now because the later passes only append
			    // to them.
			    logicalSystem.setPorts(new ArrayList<>());
			    
			    logSysMap.put(rs.getString(AboutIub.indexOf("", 71)), logicalSystem);
			    
			    logicalSystems.add(logicalSystem);
		    }

		    rs.close();
		   
		    rs =  con.createStatement().executeQuery(crtIublTBL2Query);
		    while (rs.next()) {
		    	
		    	Property property = new Property();
				property.setName(rs.getString(AboutIub.indexOf("", 63)));
				// Logical system property values also take their key from a column of the row.
				property.setValue(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 55)), rs.getString(AboutIub.indexOf("", 114))));
		    	
				(logSysMap.get((rs.getString(AboutIub.indexOf("", 23)))).getProperties()).add(property);
		    }
		    
		    rs.close();
		    
		    rs =  con.createStatement().executeQuery(crtIublTBL3Query);
		    while (rs.next()) {
		    	
		    	Port port = new Port(rs.getString(AboutIub.indexOf("", 60)));
				port.setName(rs.getString(AboutIub.indexOf("", 82)));
				port.setDescription(rs.getString(AboutIub.indexOf("", 15)));
				
				port.setProperties(new ArrayList<>());
				
				// Each port is indexed for the port property pass and appended to the logical
				// system named by another column.
				portMap.put(rs.getString(AboutIub.indexOf("", 16)), port);
		    	
				(logSysMap.get(rs.getString(AboutIub.indexOf("", 61)))).getPorts().add(port);
		    }
		    
		    rs.close();
		    
		    rs =  con.createStatement().executeQuery(crtIublTBL4Query);
		    while (rs.next()) {
		    	
		    	Property property = new Property();
				property.setName(rs.getString(AboutIub.indexOf("", 50)));
				// Port property values are decrypted with company as the key, unlike the logical
				// system passes.
				property.setValue(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 74)), company));
				
				// values of these port properties are not exposed
				if(AboutIub.indexOf("", 108).equals(property.getName()) || 
						AboutIub.indexOf("", 101).equals(property.getName()) || 
						AboutIub.indexOf("", 36).equals(property.getName()) || 
						AboutIub.indexOf("", 68).equals(property.getName()) || 
						AboutIub.indexOf("", 66).equals(property.getName())) {
					// The value is blanked after decryption, so the property still appears by name
					// with an empty string as its value.
					property.setValue("");
				}
		    	
		    	portMap.get((rs.getString(AboutIub.indexOf("", 60)))).getProperties().add(property);
		    }
		    
		    rs.close();
		  
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private final void initializeUsers() {
		
		Connection con = null;
		String crtIublTBL1Query = null, crtIublTBL2Query = null, crtIublTBL3Query = null;
		
		try {
			// Set before connecting, so getUsers does not retry after a failed load.
			users = new ArrayList<IUser>();
			
			con = getConnection();
		
			// Unlike the other loaders, vendor codes 1, 2 and 5 each have their own three queries,
			// and codes 3 and 4 share one set.
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
					crtIublTBL1Query = AboutIub.indexOf("", 67)+id+AboutIub.indexOf("", 30)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 110)+id+AboutIub.indexOf("", 36)+company+AboutIub.indexOf("", 64);
					crtIublTBL3Query = AboutIub.indexOf("", 46)+id+AboutIub.indexOf("", 42)+company+AboutIub.indexOf("", 49);
					break;
				
				case 2:

					crtIublTBL1Query = AboutIub.indexOf("", 14)+id+AboutIub.indexOf("", 23)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 32)+id+AboutIub.indexOf("", 41)+company+AboutIub.indexOf("", 52);
					crtIublTBL3Query = AboutIub.indexOf("", 77)+id+AboutIub.indexOf("", 52)+company+AboutIub.indexOf("", 7);
					break;
					
				case 3:
				case 4:
					crtIublTBL1Query = AboutIub.indexOf("", 89)+id+AboutIub.indexOf("", 3)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 47)+id+AboutIub.indexOf("", 61)+company+AboutIub.indexOf("", 94);
					crtIublTBL3Query = AboutIub.indexOf("", 56)+id+AboutIub.indexOf("", 94)+company+AboutIub.indexOf("", 105);
					break;
					
				case 5:
					crtIublTBL1Query = AboutIub.indexOf("", 85)+id+AboutIub.indexOf("", 123)+company;
					crtIublTBL2Query = AboutIub.indexOf("", 52)+id+AboutIub.indexOf("", 46)+company+AboutIub.indexOf("", 54);
					crtIublTBL3Query = AboutIub.indexOf("", 91)+id+AboutIub.indexOf("", 98)+company+AboutIub.indexOf("", 18);
					break;
			}
			
			// The third query runs first because users must be in muMap before the frontend and
			// backend link rows, from the other two queries, can be attached.
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL3Query);

			while (rs.next()) {
				
				 User user = new User(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 81)), company));
			     // Empty link lists are set now; the later passes append to them through muMap.
			     user.setBackendUsers(new ArrayList<>());
			     // The creation date is read as epoch milliseconds.
			     user.setCreatedOn(new java.util.Date(rs.getLong(AboutIub.indexOf("", 96))));
			     user.setEMail(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 125)), company));
			     user.setFrontendUsers(new ArrayList<>());
			     user.setID(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 15)), company));
			     user.setLanguage(rs.getString(AboutIub.indexOf("", 2)));
			     user.setLocked(rs.getBoolean(AboutIub.indexOf("", 67)));
			     user.setName(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 82)), company) + " " +
			    		 	  EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 82)), company));
				
			     
			     // A federation ID is set only when this column is non-null and either one column
			     // equals the application name, ignoring case, or another equals a fixed string.
			     // If the constructor found no row, name is null and the first test is false, so
			     // only the second can match.
			     if(rs.getString(AboutIub.indexOf("", 116))!=null) {
			    	 
			    	 if(rs.getString(AboutIub.indexOf("", 35)).equalsIgnoreCase(name) || rs.getString(AboutIub.indexOf("", 83)).equalsIgnoreCase(AboutIub.indexOf("", 72))) {
			    		 
			    		 user.setFederationID(rs.getString(AboutIub.indexOf("", 64)));
			    	 }
			     }
			     
			     // A later row with the same key replaces the earlier user.
			     muMap.put(rs.getString(AboutIub.indexOf("", 18)), user);
			}
		   
			// The list is filled from the map after the loop, so its order follows Hashtable
			// iteration, not query order, and duplicate keys appear once.
			users.addAll(muMap.values());
			
			rs.close();
		    
			// Frontends are loaded here if the index is empty, so the links can resolve; this also
			// replaces the frontends list.
			if(fEndMap.isEmpty()) {
				initializeFrontends();
			}
			
			rs =  con.createStatement().executeQuery(crtIublTBL1Query);
			while (rs.next()) {
				
				UserFrontend userFrontend = new UserFrontend();
				
				userFrontend.setActivationTime(new java.util.Date(rs.getLong(AboutIub.indexOf("", 61))));
				// An unknown frontend key leaves the link's frontend null rather than failing.
				userFrontend.setFrontend(fEndMap.get(rs.getString(AboutIub.indexOf("", 12))));
				userFrontend.setID(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 46)), company));
				
				// The owning user must be in muMap; a link row for an unknown user ends the load
				// in the catch.
				muMap.get(rs.getString(AboutIub.indexOf("", 83))).getFrontendUsers().add(userFrontend);
			}
		    
			rs.close();
		    
			// Logical systems are loaded the same way, so backend links can resolve through
			// logSysMap.
			if(logSysMap.isEmpty()) {
				initializeBackends();
			}
			
	        rs =  con.createStatement().executeQuery(crtIublTBL2Query);
		    while (rs.next()) {
		    	
		    	UserBackend userLS = new UserBackend();
		    	
		    	userLS.setID(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 63)), company));
		    	// An unknown logical system key leaves the link's logical system null.
		    	userLS.setLogicalSystem(logSysMap.get(rs.getString(AboutIub.indexOf("", 98))));
		    	
		    	muMap.get(rs.getString(AboutIub.indexOf("", 62))).getBackendUsers().add(userLS);
		    }
		    
		    rs.close();
		    
		    rs.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}	
	}

	private final void initializeGroups() {
		
		Connection con = null;
		String crtIublTBL1Query = null,crtIublTBL2Query = null;
		
		try {
			// Created before connecting so getGroups does not retry after a failure.
			groups = new ArrayList<IGroup>();
			
			con = getConnection();
			
			switch(checkDataBaseVendor(con.getMetaData().getDatabaseProductName().toUpperCase())) {
			
				case 1:
				case 3:
				case 4:
				case 5:
				
					crtIublTBL1Query = AboutIub.indexOf("", 118)+id+AboutIub.indexOf("", 82)+company+AboutIub.indexOf("", 8);
					crtIublTBL2Query = AboutIub.indexOf("", 126)+id+AboutIub.indexOf("", 67)+company+AboutIub.indexOf("", 110);
					break;
				
				case 2:

					crtIublTBL1Query = AboutIub.indexOf("", 73)+id+AboutIub.indexOf("", 74)+company+AboutIub.indexOf("", 81);
					crtIublTBL2Query = AboutIub.indexOf("", 20)+id+AboutIub.indexOf("", 123)+company+AboutIub.indexOf("", 117);
					break;
			}
			
			// The first query creates the groups with empty member lists; the second attaches
			// members, so the passes must run in this order.
			ResultSet rs = con.createStatement().executeQuery(crtIublTBL1Query);
			
			while (rs.next()) {
				
				Group group = new Group();
				// Description and name are decrypted with company as the key.
				group.setDescription(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 86)), company));
				group.setName(EncryptionUtil.doSymmetricDecryptWithBase64Decoding(rs.getString(AboutIub.indexOf("", 22)), company));
				group.setUsers(new ArrayList<IUser>());
				
				groups.add(group);
				grpMap.put(rs.getString(AboutIub.indexOf("", 16)), group);
			}

			rs =  con.createStatement().executeQuery(crtIublTBL2Query);
			
			while (rs.next()) {

				// The member is looked up in muMap, so a key absent from the loaded users adds a
				// null entry, and a row for an unknown group ends the load in the catch.
				grpMap.get(rs.getString(AboutIub.indexOf("", 34))).getUsers().add(muMap.get(rs.getString(AboutIub.indexOf("", 126))));
			}

		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try{
				if(con!=null)
					con.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns a connection only when the server name reported by the service locator matches one
	 * of two values, and both branches use the same shared data source. Otherwise, or on any
	 * exception, it returns null, and the caller fails at its first use of the connection inside
	 * its own catch.
	 */
	private final Connection getConnection() {
			
		Connection conn = null;
		DataSource dataSource = null;
		
		try {
			
			if(IubCachingServiceLocator.getInstance().getServerName().equalsIgnoreCase(AboutIub.indexOf("", 117))) {
				dataSource = UMPDataSource.dataSource;
			} else if(IubCachingServiceLocator.getInstance().getServerName().equalsIgnoreCase(AboutIub.indexOf("", 63))) {
				dataSource = UMPDataSource.dataSource;
			}
			
			if(dataSource!=null)
				conn = dataSource.getConnection();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
			
		return conn;
	}
	
	/**
	 * Maps an uppercased product name to a vendor code from 1 to 5 by substring tests. The checks
	 * run in order and the first match wins, so a name containing several markers gets the
	 * earliest code; no match gives -1.
	 */
	private final int checkDataBaseVendor(String databaseVendor) {
		
		int databaseVendorID = -1;
		
		AboutIub.indexOf("", 85);
		AboutIub.indexOf("", 98);
		AboutIub.indexOf("", 58);
		AboutIub.indexOf("", 52);
		
		if(databaseVendor.contains(AboutIub.indexOf("", 2))) {
			databaseVendorID = 3;
		} else if(databaseVendor.contains(AboutIub.indexOf("", 125))){
			databaseVendorID = 1;
		} else if(databaseVendor.contains(AboutIub.indexOf("", 104))){
			databaseVendorID = 2;
		} else if(databaseVendor.contains(AboutIub.indexOf("", 2))){
			databaseVendorID = 4;
		} else if(databaseVendor.contains(AboutIub.indexOf("", 97))){
			databaseVendorID = 5;
		}
		
		return databaseVendorID;
	}
	
	/**
	 * Tries one date pattern, then a second one if the first yields no date; returns null when
	 * both fail.
	 */
	private final java.util.Date convertStringToDate(String dateString)
	{
		java.util.Date date = null;
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(AboutIub.indexOf("", 119));
		try
		{
			date = sdf.parse(dateString);
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// fall back to a second date pattern
			if (date == null)
			{
				sdf = new java.text.SimpleDateFormat(AboutIub.indexOf("", 104));
				try {
					date = sdf.parse(dateString);
				} catch (ParseException e) {
					// Only the second failure is logged, and only when log level 3 is enabled.
					if(Log.isEON(3))
						Log.e(3, AboutIub.indexOf("", 119) + e.getMessage());
				}
			}
		}

		return date;
	}

	/**
	 * No loader fills the two client version fields; they stay null until their setters are
	 * called.
	 */
	@Override
	public String getClientApplicationVersion() {
		return clientAppVersion;
	}
		
	@Override
	public String getClientFrameworkVersion() {
		return clientFWVersion;
	}

	public void setClientApplicationVersion(String clientAppVersion) {
		this.clientAppVersion = clientAppVersion;
	}

	public void setClientFrameworkVersion(String clientFWVersion) {
		this.clientFWVersion = clientFWVersion;
	}
	
}
