/*
 * Builds a command line for an external wrapper-generation tool and runs it as a child process.
 * generateJPubProxies splits the program string on whitespace and adds one argument per preference
 * entry. It also copies extra environment variables into the child, runs it in outputPath with
 * this process's console streams, and blocks until it exits. main builds both property sets from
 * strings decoded by Row.toString before making that call.
 */
package com.cynodex.jdbc.proxygen;

import com.cynodex.jdbc.proxy.Row;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Properties;

/**
 * This class generates the encapsulated java files for the PLSQL package definitions
 *
 */
public class PLSQLWrapperGenerator {

	/**
	 * This method expects a Valid JPUB utility installed on your system.
	 * All JPUB options should be mentioned properly. 
	 * @param arguments the program and its options, separated by blanks
	 * @param outputPath
	 * @param environmentVariables
	 * @param preferences
	 */
	public static void generateJPubProxies(String arguments, String outputPath, Properties environmentVariables, Properties preferences){
		List<String> args = new ArrayList<String>();
		
		
		// Trimming first stops a leading blank from creating an empty first token, and the first
		// token becomes the program that ProcessBuilder launches.
		args.addAll(Arrays.asList(arguments.trim().split("\\s+")));
		
		//create arguments properties
		if(preferences!=null){
			
			// Properties is a Hashtable, so entries come in no fixed order and the generated
			// arguments may appear in any order.
			Iterator<Entry<Object, Object>> it = preferences.entrySet().iterator();
			while (it.hasNext()) {
				Entry<Object, Object> entry = it.next();
				StringBuffer arg = new StringBuffer();
				
				// Each preference becomes one argument built from its key followed by its value.
				arg.append("")
				.append(entry.getKey())
				.append("")
				.append(entry.getValue());
				
				args.add(arg.toString());
			}
			
		}
		
		//execute the process
		try {
			ProcessBuilder pb = new ProcessBuilder(args);
			
			if(environmentVariables != null){
				//set env variables
				Iterator<Entry<Object, Object>> it = environmentVariables.entrySet().iterator();
				while (it.hasNext()) {
					Entry<Object, Object> envEntry = it.next();
					// Entries go into the child's copy of this process's environment, so an
					// existing key is overridden for the child only.
					pb.environment().put(envEntry.getKey().toString(), envEntry.getValue().toString());
				}
			}
			
			// If this directory does not exist, start throws an IOException, which is wrapped and
			// rethrown below.
			pb.directory(new File(outputPath));
			pb.redirectInput(Redirect.INHERIT);
			pb.redirectOutput(Redirect.INHERIT);
			pb.redirectError(Redirect.INHERIT);
			
			//start the process
			Process ps = pb.start();
			// The exit status is not read; only exceptions from starting or waiting are reported.
			ps.waitFor();
			
		} catch (Exception e) {
			// Restoring the interrupt flag lets callers higher up still see the interruption after
			// the RuntimeException is thrown.
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Reads the file line by line in a charset named by a decoded string. A line containing one
	 * marker keeps only the text before the first match of a split pattern, and a line containing
	 * another marker is dropped. Kept lines are joined with no separator, and on any error the
	 * text read so far is returned.
	 */
	private static String readFiletoString(File file) {
		StringBuffer fileData = new StringBuffer();
		
		try {
			FileInputStream inputFileStream = new FileInputStream(file);
			DataInputStream dataInputStream = new DataInputStream(inputFileStream);

			BufferedReader br = new BufferedReader(new InputStreamReader(
				dataInputStream,Row.toString("",15)));
			String line = "";
			while ((line = br.readLine()) != null) {
				if (line.indexOf(Row.toString("",85))>-1) {
					String[] splitPkg = line.split(Row.toString("",
						70));
					line = splitPkg[0];
				}
				if(line.indexOf(Row.toString("",26))>-1){
					continue;
				}
				fileData.append(line);
			}
			dataInputStream.close();
		} catch (Throwable e) {
			System.err.println(Row.toString("",26)+ e.getMessage());
			e.printStackTrace();
		}
		return fileData.toString();
	}
	
	/**
	 * Turns a dotted package name into a slash path relative to the working directory and creates
	 * any missing directories along it.
	 */
	private static void createPackageDirectory(String packageString){
		String packagePath = packageString.replace('.', '/');
		
		File srcFile = new File(packagePath);
		
		srcFile.mkdirs();
	}
	
	/**
	 * Repeats one decoded fragment length times, so zero or a negative length gives an empty
	 * string.
	 */
	private static String getArrayDescription(int length){
		String val="";
		for(int i=0;i<length;i++){
			val+=Row.toString("",13);
		}
		return val;
	}
	
	/**
	 * Decodes environment and option values at run time through Row.toString, then passes them
	 * with an output directory to generateJPubProxies.
	 */
	public static void main(String[] args){
		//Set Env variables
		Properties envVars = new Properties();
		envVars.setProperty(Row.toString("",
			99),
			Row.toString("",26));
		
		//set general options
		Properties genOptions = new Properties();
		genOptions.setProperty(Row.toString("",
			57),
			Row.toString("",70));
		genOptions.setProperty(Row.toString("",
			58),
			Row.toString("",31));
		genOptions.setProperty(Row.toString("",
			11),
			Row.toString("",58));
		
		genOptions.setProperty(Row.toString("",
			79),
			Row.toString("",98));
		genOptions.setProperty(Row.toString("",
			104),
			Row.toString("",53));
		genOptions.setProperty(Row.toString("",
			96),
			Row.toString("",1));
		genOptions.setProperty(Row.toString("",
			121),
			Row.toString("",39));
		
		genOptions.setProperty(Row.toString("",
			94),
			Row.toString("",34));
		genOptions.setProperty(Row.toString("",
			83),
			Row.toString("",30));
		
		genOptions.setProperty(Row.toString("",
			117),
			Row.toString("",8));
		genOptions.setProperty(Row.toString("",
			116),
			Row.toString("",98));
		genOptions.setProperty(Row.toString("",
			91),
			Row.toString("",95));
		genOptions.setProperty(Row.toString("",
			29),
			Row.toString("",93));
		genOptions.setProperty(Row.toString("",
			26),
			Row.toString("",15));
		genOptions.setProperty(Row.toString("",
			73),
			Row.toString("",
				84));
		genOptions.setProperty(Row.toString("",
			123),
			Row.toString("",81));
		genOptions.setProperty(Row.toString("",
			76),
			Row.toString("",14));
		
		// The call is synchronous, so main returns only after the child process exits.
		PLSQLWrapperGenerator.generateJPubProxies("", Row.toString("",39), envVars, genOptions);
	}
	
}
