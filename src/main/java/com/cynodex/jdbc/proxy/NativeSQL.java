package com.cynodex.jdbc.proxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a native SQL statement together with the result sets it returned.
 * 
 */
@SuppressWarnings("serial")
public class NativeSQL implements Serializable {
	
	private static final long serialVersionUID = 4526472229622776147L;
    
    protected String sqlStatement;
    //Result sets returned by database
    protected List<List<Row>> resultSets = new ArrayList<List<Row>>();
    
    public NativeSQL(String sql){
        this.sqlStatement=sql;
    }
    
    public String getNativeSQL(){
        return this.sqlStatement;
    }

    public void addResultSet(List<Row> rs){
        resultSets.add(rs);
    }

    public Iterator<List<Row>> getResultSets(){
        return resultSets.iterator();
    }
}
