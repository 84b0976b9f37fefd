/*
 * Stand-in for the IDE's deployment module: the entries of the archive being deployed, each made
 * from a file, and the manifest that the module generates. An entry rewritten through
 * openOutputStream keeps its new content in the module; the file it came from is not touched.
 */
package oracle.jdeveloper.deploy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;

public class DeploymentModule {
    private final String _name;
    private final String _role;
    private final List<ArchiveEntry> _entries = new ArrayList<>();
    private final Map<ArchiveEntry, byte[]> _written = new HashMap<>();
    private final Manifest _manifest;

    /** @param includeManifest whether the module generates a manifest when it has no manifest entry */
    DeploymentModule(String name, String role, boolean includeManifest) {
        _name = name;
        _role = role;
        _manifest = includeManifest ? new Manifest() : null;
        if (includeManifest)
            _manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    }

    /** The workspace's application: its src/META-INF files as META-INF/... entries, and a generated manifest. */
    static DeploymentModule ofWorkspace(Workspace workspace) throws IOException {
        DeploymentModule module = new DeploymentModule(workspace.getShortLabel(),
                                                       JeeDeploymentConstants.APPLICATION_ASSEMBLER, true);
        Path metaInf = URLFileSystem.toFile(ApplicationContent.getInstance(workspace).getApplicationMetaInfURL()).toPath();
        if (Files.isDirectory(metaInf)) {
            try (Stream<Path> files = Files.walk(metaInf)) {
                files.filter(Files::isRegularFile).sorted().forEach(file -> {
                    String name = "META-INF/" + metaInf.relativize(file).toString().replace(File.separatorChar, '/');
                    module.addContents(new ArchiveEntry(name, URLFactory.newFileURL(file.toFile())));
                });
            }
        }
        return module;
    }

    String getName() {
        return _name;
    }

    String getRole() {
        return _role;
    }

    public ArchiveEntry getEntryByName(String name) {
        for (ArchiveEntry entry : _entries) {
            if (entry.getName().equals(name))
                return entry;
        }
        return null;
    }

    public boolean isIncludeManifest() {
        return _manifest != null;
    }

    /** The generated manifest, written to the archive when the module has no manifest entry. */
    public Manifest getManifest() {
        return _manifest;
    }

    public void addContents(ArchiveEntry entry) {
        _entries.add(entry);
    }

    public InputStream openInputStream(ArchiveEntry entry) throws IOException {
        byte[] written = _written.get(entry);
        return written != null ? new ByteArrayInputStream(written) : entry.getURL().openStream();
    }

    /** The entry's new content, kept when the stream is closed. */
    public OutputStream openOutputStream(ArchiveEntry entry) {
        return new ByteArrayOutputStream() {
            public void close() {
                _written.put(entry, toByteArray());
            }
        };
    }

    /** Writes the entries as a jar file, the manifest first. */
    void write(File archive) throws IOException {
        archive.getParentFile().mkdirs();
        ArchiveEntry manifestEntry = getEntryByName(JarFile.MANIFEST_NAME);
        FileOutputStream out = new FileOutputStream(archive);
        try (JarOutputStream jar = manifestEntry == null && _manifest != null ? new JarOutputStream(out, _manifest)
                                                                              : new JarOutputStream(out)) {
            if (manifestEntry != null)
                copy(manifestEntry, jar);
            for (ArchiveEntry entry : _entries) {
                if (entry != manifestEntry)
                    copy(entry, jar);
            }
        }
    }

    private void copy(ArchiveEntry entry, JarOutputStream jar) throws IOException {
        jar.putNextEntry(new ZipEntry(entry.getName()));
        try (InputStream in = openInputStream(entry)) {
            in.transferTo(jar);
        }
        jar.closeEntry();
    }
}
