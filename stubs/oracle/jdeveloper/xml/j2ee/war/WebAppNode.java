/* Stand-in for the IDE's web.xml node: found in a project that holds a WEB-INF/web.xml file. */
package oracle.jdeveloper.xml.j2ee.war;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.XMLSourceNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class WebAppNode extends XMLSourceNode {
    /** The web.xml node of the project, or null when its folder holds no WEB-INF/web.xml. */
    public static WebAppNode findInElement(Project project) {
        File folder = URLFileSystem.toFile(project.getURL()).getParentFile();
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            Optional<Path> webXml = files.filter(p -> p.endsWith("WEB-INF/web.xml")).findFirst();
            return webXml.isPresent() ? (WebAppNode)NodeFactory.findOrCreate(WebAppNode.class, URLFactory.newFileURL(webXml.get().toFile()))
                                      : null;
        } catch (IOException e) {
            return null;
        }
    }
}
