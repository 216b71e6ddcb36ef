/*
 * Generates proxy classes from the local OData service's metadata with two generators, this
 * package's ProxyGenerator and com.cynodex.odata.odata4j.ProxyGenerator. Each test checks that its
 * generator writes one file per complex type and entity set, three in all, under its source folder
 * at the package path gen/shop. Files from earlier runs are deleted first, so the count reflects
 * only the current run.
 */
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

    // files land under the source folder at the package's path (blank separators and suffixes here)
    static List<String> made(Path folder) throws Exception {
        // A missing folder counts as no files; sorting fixes the order, so the Address, Customer
        // and Order files land at indexes 0, 1 and 2.
        if (!Files.exists(folder)) return List.of();
        try (Stream<Path> s = Files.walk(folder)) {
            return s.filter(Files::isRegularFile).map(Path::toString).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void writesAClassPerComplexTypeAndEntitySet() throws Exception {
        Path folder = Path.of("target", "odata-proxies");
        // Only files are deleted; leftover directories do not matter because made counts regular
        // files alone.
        for (String f : made(folder)) new File(f).delete();
        // The service only needs to live while the metadata is fetched; try-with-resources stops
        // it before the files are checked.
        try (LocalODataService service = new LocalODataService()) {
            ProxyGenerator generator = new ProxyGenerator(service.url, "u", "p", "gen.shop");
            generator.setSourceFolder(folder.toString());
            generator.generateProxy();
        }
        List<String> files = made(folder);
        assertEquals(3, files.size(), files.toString());
        assertTrue(files.get(0).startsWith(folder.resolve("gen").resolve("shop").toString()), files.get(0));
        assertTrue(files.get(0).contains("Address"));
        assertTrue(files.get(1).contains("Customer"));
        assertTrue(files.get(2).contains("Order"));
    }

    @Test
    void olderCopyWritesUnderItsSourceFolder() throws Exception {
        Path folder = Path.of("target", "odata-proxies-older");
        for (String f : made(folder)) new File(f).delete();
        try (LocalODataService service = new LocalODataService()) {
            com.cynodex.odata.odata4j.ProxyGenerator generator = new com.cynodex.odata.odata4j.ProxyGenerator(service.url, "u", "p", "gen.shop");
            generator.setSourceFolder(folder.toString());
            generator.generateProxy();
        }
        List<String> files = made(folder);
        assertEquals(3, files.size(), files.toString());
        assertTrue(files.get(0).startsWith(folder.resolve("gen").resolve("shop").toString()), files.get(0));
    }
}
