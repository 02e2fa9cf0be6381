/*
 * Exercises the file store helpers inside JUnit temporary folders. It walks a tree with
 * FileStoreVisitor, using a suffix filter and a list of ignored folder names. It writes text and
 * serialized maps through SettingFileStore, whose files are named after the store plus ".setting".
 * It also runs ApacheZipUtil compress, zip detection and decompress, including archives whose
 * entries point outside the target folder.
 */
package cn.belnedor.swing.core.filestore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class FileStoreTest {

    @Test
    void walkResolvesFilteredFilesAndSkipsIgnoredFolders(@TempDir File dir) throws IOException {
        for (String name : List.of("a.txt", "b.log", "sub/c.txt", "target/d.txt")) {
            FileUtils.writeStringToFile(new File(dir, name), name, StandardCharsets.UTF_8);
        }
        List<String> resolved = new ArrayList<>();
        // The visitor gets the root, a filter that accepts only .txt files, and "target" as a
        // folder name to skip. resolve is overridden so each path it hands over is collected
        // relative to the root.
        Files.walkFileTree(dir.toPath(), new FileStoreVisitor(dir, FileFilterUtils.suffixFileFilter(".txt"), List.of("target")) {
            @Override
            public void resolve(Path path) {
                // relativize gives an empty string for the root itself, which is why the expected
                // list begins with "".
                resolved.add(dir.toPath().relativize(path).toString());
            }
        });
        // Sorting removes any dependence on the order of the walk.
        Collections.sort(resolved);
        // Folders are resolved as well as matching files: the root and sub appear, b.log is
        // filtered out, and target/d.txt is never reached.
        assertEquals(List.of("", "a.txt", "sub", "sub/c.txt"), resolved);
    }

    @Test
    void settingsAreWrittenReadDeletedAndSerialized(@TempDir File dir) throws IOException {
        SettingFileStore<HashMap<String, Object>> store = new SettingFileStore<>(dir.getPath(), "app");
        // Before any write there is no file, so both read and deserialize give null.
        assertNull(store.read());
        assertNull(store.deserialize());
        store.write("new");
        // The file is the store name plus ".setting", placed in the folder given to the
        // constructor.
        assertEquals("new", FileUtils.readFileToString(new File(dir, "app.setting"), StandardCharsets.UTF_8));
        assertEquals("new", store.read());
        store.delete();
        assertFalse(store.exists());

        // a store placed in another store's folder
        SettingFileStore<HashMap<String, Object>> ui = new SettingFileStore<>(store, "ui");
        HashMap<String, Object> settings = new HashMap<>(Map.of("theme", "dark", "size", 14));
        ui.serialize(settings);
        assertTrue(new File(dir, "ui.setting").exists());
        // The round trip is compared with map equality, so both values, including the Integer 14,
        // must come back equal to what was written.
        assertEquals(settings, ui.deserialize());
    }

    @Test
    void zipsChecksAndUnzipsAFile(@TempDir File dir) throws IOException {
        File text = new File(dir, "a.txt");
        FileUtils.writeStringToFile(text, "hello", StandardCharsets.UTF_8);
        File zip = new File(dir, "a.zip");
        // compress reports success as true.
        assertTrue(ApacheZipUtil.compress(text, zip));
        assertTrue(ApacheZipUtil.isZip(zip));
        // isZip is false both for a plain text file and for a directory.
        assertFalse(ApacheZipUtil.isZip(text));
        assertFalse(ApacheZipUtil.isZip(dir));

        // The nested output folder does not exist yet; the successful decompress below shows it
        // gets created.
        File out = new File(dir, "out/nested");
        assertTrue(ApacheZipUtil.decompress(zip, out));
        assertEquals("hello", FileUtils.readFileToString(new File(out, "a.txt"), StandardCharsets.UTF_8));
        // Decompressing into a path that is an existing regular file reports false.
        assertFalse(ApacheZipUtil.decompress(zip, text));
    }

    @Test
    void entriesOutsideTheTargetAreRefused(@TempDir File dir) throws IOException {
        File out = new File(dir, "out");
        // "../outside/" shares the target's name as a prefix but is a sibling folder
        for (String entry : List.of("../evil.txt", "../outside/")) {
            // The same archive file is rewritten on each pass with a different bad entry.
            File zip = new File(dir, "evil.zip");
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
                zos.putNextEntry(new ZipEntry("ok.txt"));
                zos.write('x');
                // The bad entry comes after a valid one and gets no data.
                zos.putNextEntry(new ZipEntry(entry));
            }
            assertFalse(ApacheZipUtil.decompress(zip, out), entry);
            // The valid entry that comes before the bad one stays extracted, so a refused archive
            // can still leave earlier files in place.
            assertTrue(new File(out, "ok.txt").exists());
            // Neither the escaping file nor the sibling folder appears beside out.
            assertFalse(new File(dir, "evil.txt").exists() || new File(dir, "outside").exists(), entry);
        }
    }
}
