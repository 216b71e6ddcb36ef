package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.ProcedureMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for a procedure call with its parameters and result sets
 * 
 */
@SuppressWarnings("serial")
public abstract class Procedure implements Serializable {
	
	private static final long serialVersionUID = 4226472229622776147L;
    
    protected ProcedureMeta procedureMeta;
    //Collection of parameters used by the procedure
    protected Hashtable<String, Object> parameters = new Hashtable<String, Object>();
    //Result sets returned by calling the procedure
    protected List<List<Row>> resultSets = new ArrayList<List<Row>>();
    
    public ProcedureMeta getMetaData(){
        return this.procedureMeta;
    }
    
    public Object getValue(String name){
        return parameters.get(name);
    }
    public void setValue(String name, Object value){
    	if(value != null){
    		parameters.put(name, value);
    	}
    }
    
    public void addResultSet(List<Row> rs){
        resultSets.add(rs);
    }
    
    public Iterator<List<Row>> getResultSets(){
        return resultSets.iterator();
    }

}
