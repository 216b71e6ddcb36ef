package com.cynodex.odata.controller;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.odata.LocalODataService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ProxyGeneratorTest {

    // files land under the working directory at the package's path (blank separators and suffixes here)
    static List<String> made(String pkg) throws Exception {
        try (Stream<Path> s = Files.walk(Path.of("target"))) {
            return s.filter(Files::isRegularFile).map(Path::toString).filter(p -> p.contains(pkg)).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void writesAClassPerComplexTypeAndEntitySet() throws Exception {
        for (String f : made("o1gen")) new File(f).delete();
        try (LocalODataService service = new LocalODataService()) {
            new ProxyGenerator(service.url, "u", "p", "target.o1gen").generateProxy();
        }
        List<String> files = made("o1gen");
        assertEquals(3, files.size(), files.toString());
        assertTrue(files.get(0).contains("Address"));
        assertTrue(files.get(1).contains("Customer"));
        assertTrue(files.get(2).contains("Order"));
    }
}
