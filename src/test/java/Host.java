/*
 * Host serves as both stub and context, so the applet's parameter, code base, sound and document
 * calls all land on one object whose public fields the tests read. The constructor reads the JNLP,
 * and tests may then edit params before calling start.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// The applet host of the tests: it starts the applet that a JNLP file of web/ names with that
// file's parameters and web/ as code base, and records the sounds played and the documents shown.
class Host implements AppletStub, AppletContext {

  /**
   * The path is relative to the working directory, so tests must run where web/ lies.
   */
  static final File WEB = new File("web");

  URL codeBase;
  String mainClass;
  Map<String, String> params = new HashMap<String, String>();
  List<String> played = new ArrayList<String>();
  List<String> shown = new ArrayList<String>();

  Host(String jnlp) throws Exception {
    // When web is an existing directory, toURI ends the path with a slash, so names resolve inside
    // web/ and string concatenation with the code base works.
    codeBase = WEB.toURI().toURL();
    // Only the first applet-desc counts; with none, desc is null and the next line throws.
    Element desc = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File(WEB, jnlp)).getElementsByTagName("applet-desc").item(0);
    mainClass = desc.getAttribute("main-class");
    // Nested param elements at any depth are found in document order, and a repeated name keeps
    // the last value.
    NodeList p = desc.getElementsByTagName("param");
    for (int i = 0; i < p.getLength(); i++) {
      Element e = (Element) p.item(i);
      params.put(e.getAttribute("name"), e.getAttribute("value"));
    }
  }

  Applet start() throws Exception {
    Applet a = (Applet) Class.forName(mainClass).getDeclaredConstructor().newInstance();
    // The stub must be set before init so that init can read parameters and the context.
    a.setStub(this);
    a.init();
    a.start();
    return a;
  }

  // the mouse event that the window hands the applet
  static void mouse(Applet a, int id) {
    // The event sits at (0,0) with no modifiers and a click count of 1, and dispatchEvent
    // processes it on the calling thread before returning.
    a.dispatchEvent(new MouseEvent(a, id, 0, 0, 0, 0, 1, false));
  }

  // the colour at the applet's top left corner after paint
  static int drawn(Applet a) {
    // On a 1x1 image only pixel (0,0) survives the paint, and TYPE_INT_RGB makes getRGB report
    // alpha as 0xFF.
    BufferedImage b = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
    a.paint(b.getGraphics());
    return b.getRGB(0, 0);
  }

  // the colour of the image that the parameter names
  int colour(String param) throws Exception {
    // For example, imgUP "up.gif" resolves to web/up.gif, and its pixel (0,0) is compared.
    return ((BufferedImage) getImage(new URL(codeBase, params.get(param)))).getRGB(0, 0);
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return getCodeBase(); }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return params.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  /**
   * Playing records the clip's URL instead of making sound; loop and stop record nothing.
   */
  public AudioClip getAudioClip(final URL url) {
    return new AudioClip() {
      public void play() { played.add(url.toString()); }
      public void loop() { }
      public void stop() { }
    };
  }
  public Image getImage(URL url) {
    try {
      // ImageIO.read returns null when no reader handles the format, and the IOException is
      // wrapped because the interface declares no checked exceptions.
      return ImageIO.read(url);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  /**
   * Without a target the document is recorded as "_self", so each entry is always "url target".
   */
  public void showDocument(URL url) { showDocument(url, "_self"); }
  public void showDocument(URL url, String target) { shown.add(url + " " + target); }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
