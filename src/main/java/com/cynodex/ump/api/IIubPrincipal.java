/*
 * Contract for the security principal that carries a request's identity and context: the mapped
 * user, frontend and backend users, application, deployed application, group, company,
 * conversation id and system messages. Extending Principal lets it stand in wherever a caller
 * identity is expected, and extending Serializable lets it be serialized along with the
 * Serializable messages that hold it. The getters after the exception-handling marker return
 * single values drawn from the held objects, so error handling can read them without walking the
 * object graph; the implementation shown returns null when the source object is unset.
 */
package com.cynodex.ump.api;

import com.cynodex.lib.utility.SystemMessage;
import com.cynodex.ump.api.pojo.Application;
import com.cynodex.ump.api.pojo.BackendUser;
import com.cynodex.ump.api.pojo.Company;
import com.cynodex.ump.api.pojo.DeployedApplication;
import com.cynodex.ump.api.pojo.FrontendUser;
import com.cynodex.ump.api.pojo.Group;
import com.cynodex.ump.api.pojo.LogicalSystem;
import com.cynodex.ump.api.pojo.User;

import java.io.Serializable;
import java.security.Principal;
import java.util.List;

/**
 * 
 * This class Represents an Application User. This interface will be implemented
 * by the Security domain.
 * 
 */
public interface IIubPrincipal  extends Serializable, Principal {

    /**
     * @return User Name
     */
    public String getName();
    
    /**
     * @return LSName
     */
    public LogicalSystem  getLogicalSystemName();
    
    /**
     * @return User Name
     */
    public String getMappedUserName();
    
    /**
     * IubPrincipal answers this and getUser from the same field, so a setUser call changes what
     * both return.
     */
    public FrontendUser getFrontEndUser();
    
    public BackendUser getBackendUser();
    
    public void setBackendUser(BackendUser bkUser);
    
    public User getUserMap();
    
    public void setUserMap(User userMap);
    
    
    /**
     * Conversation Id
     */
    public String getConvId();
    
    public void setConvId(String convId);
    
    public FrontendUser getUser();
    
    public void setUser(FrontendUser user);
    
    public Application getApplication();
    
    public void setApplication(Application application);
    
    public void setDeployedApplication(DeployedApplication deployedApplication);
    
    public DeployedApplication getDeployedApplication();
    
    public Group getGroup();
    
    public void setGroup(Group group);
    
    public boolean isIgnorePending();
    
    public void setIgnorePending(boolean ignorePending);
    
    
    /*
     * Methods for Exception Handling
     */
    
    public String getBackendUserName();
    public String getBackendUserPassword();
    public String getApplicationName();
    public String getApplicationId();
    public String getGroupId();
    public String getFrontendName();    
    public Company getCompany();
    public void setCompany(Company company);
    
    public String getDeviceIP();
    
    /**
     * IubPrincipal builds a fresh list on each call, so changes to the returned list do not alter
     * the principal's stored messages.
     */
    public List<SystemMessage> getSystemMessages();
}
