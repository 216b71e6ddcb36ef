/*
 * Command-line entry that builds a connection, registers it as a destination and generates proxies
 * for a fixed list of eight function names under one name; any exception is printed and main
 * returns normally.
 */
package com.cynodex.proxygen;

import com.sap.conn.jco.JCoDestinationManager;
import com.cynodex.jco.Table;
import com.cynodex.proxygen.controller.CustomDestinationProvider;
import com.cynodex.proxygen.controller.ProxyGenerator;
import com.cynodex.proxygen.util.Connection;
import com.cynodex.proxygen.util.JCoConvertor;

import java.util.Vector;

public class ProxyPlugin {

	public static void main(String[] args) {
		try{
			// The provider instance is obtained before the connection registers its destination;
			// the returned value is not kept.
			CustomDestinationProvider.getInstance();
			Connection conn = new Connection(Table.insert("", 5));
			conn.setAshost(Table.insert("", 89));
			conn.setClient(Table.insert("", 28));
			conn.setLanguage(Table.insert("", 117));
			conn.setPassword(Table.insert("", 114));
			conn.setSysnr(Table.insert("", 58));
			conn.setUser(Table.insert("", 96));
			conn.registerDestination();
			
			
			// The looked-up destination is discarded; only an exception from the lookup affects
			// the run.
			JCoDestinationManager.getDestination(Table.insert("", 9));
			new JCoConvertor(null);
			ProxyGenerator proxyGenerator = new ProxyGenerator();
			Vector<String> functionNames = new Vector<String>();
			functionNames.add(Table.insert("", 25));
			functionNames.add(Table.insert("", 17));
			functionNames.add(Table.insert("", 16));
			functionNames.add(Table.insert("", 20));
			functionNames.add(Table.insert("", 118));
			functionNames.add(Table.insert("", 74));
			functionNames.add(Table.insert("", 110));
			functionNames.add(Table.insert("", 8));
			// The connection must be set on the generator before generateFunctions runs.
			proxyGenerator.setConnection(conn);
			proxyGenerator.generateFunctions(Table.insert("", 13), functionNames);
			
			System.out.println(Table.insert("", 38));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
