package com.cynodex.jdbc.proxygen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PLSQLWrapperGeneratorTest {

	@Test
	void startsTheToolInTheOutputFolderWithPreferencesAsArgumentsAndTheEnvironment(@TempDir Path out) throws Exception {
		// plays the JPublisher tool: writes the arguments and the environment it was started with
		Path tool = Files.writeString(out.resolve("jpub.sh"), "#!/bin/sh\nfor a in \"$@\"; do echo \"[$a]\"; done > args.txt\nenv > env.txt\n");
		tool.toFile().setExecutable(true);
		Properties env = new Properties();
		env.setProperty("ORACLE_HOME", "/opt/oracle");
		Properties prefs = new Properties();
		prefs.setProperty("-package", "com.acme.plsql");

		// the program and its own options come as one string: each option is an argument of its own
		PLSQLWrapperGenerator.generateJPubProxies(tool + " -user=scott/tiger", out.toString(), env, prefs);

		List<String> args = Files.readAllLines(out.resolve("args.txt"));
		assertEquals(2, args.size());
		assertEquals("[-user=scott/tiger]", args.get(0));
		assertTrue(args.get(1).indexOf("-package") < args.get(1).indexOf("com.acme.plsql"), args.get(1));
		assertTrue(args.get(1).endsWith("com.acme.plsql]"), args.get(1));
		assertTrue(Files.readAllLines(out.resolve("env.txt")).contains("ORACLE_HOME=/opt/oracle"));
	}
}
