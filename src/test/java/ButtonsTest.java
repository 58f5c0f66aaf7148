/*
 * Drives button applets through Host to check three things: that mouse states paint the matching
 * image, that a click opens the URL parameter in the target frame, and that sounds play on enter
 * and press. Each check builds a Host from a JNLP file, may change its parameters, and starts a
 * fresh applet. It then dispatches mouse events and compares what was painted, or what the host
 * recorded, with what the parameters call for.
 */
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.awt.Color;
import java.util.List;
import org.junit.Test;

public class ButtonsTest {

  @Test
  public void jbuttonRollover() throws Exception {
    rollover("jbutton.jnlp");
  }

  @Test
  public void jbuttonLink() throws Exception {
    link("jbutton.jnlp");
  }

  @Test
  public void jbuttonSounds() throws Exception {
    Host h = new Host("jbutton.jnlp");
    h.params.put("sndOVER", "over.au");
    h.params.put("sndDOWN", "down.au");
    // An empty sound name counts as no sound: the expected list has no entry for the release.
    h.params.put("sndUP", "");
    Applet a = h.start();
    Host.mouse(a, MOUSE_ENTERED);
    Host.mouse(a, MOUSE_PRESSED);
    Host.mouse(a, MOUSE_RELEASED);
    // Sound names are expected to be resolved against the code base and played in event order,
    // enter before press.
    assertEquals(List.of(h.getCodeBase() + "over.au", h.getCodeBase() + "down.au"), h.played);
  }

  @Test
  public void jb_silentRolloverAndLink() throws Exception {
    // This configuration is checked for rollover and links only, with no sound check.
    rollover("jb_silent.jnlp");
    link("jb_silent.jnlp");
  }

  void rollover(String jnlp) throws Exception {
    Host h = new Host(jnlp);
    Applet a = h.start();
    assertEquals(new Color(240, 240, 200), a.getBackground());
    // A state is identified by the top-left pixel alone, so the images named by imgUP, imgOVER and
    // imgDOWN must differ there.
    assertEquals(h.colour("imgUP"), Host.drawn(a));
    Host.mouse(a, MOUSE_ENTERED);
    assertEquals(h.colour("imgOVER"), Host.drawn(a));
    Host.mouse(a, MOUSE_PRESSED);
    assertEquals(h.colour("imgDOWN"), Host.drawn(a));
    Host.mouse(a, MOUSE_RELEASED);
    assertEquals(h.colour("imgUP"), Host.drawn(a));
    // Entering and leaving without a press must fall back to the up image, not stay on the over
    // image.
    Host.mouse(a, MOUSE_ENTERED);
    Host.mouse(a, MOUSE_EXITED);
    assertEquals(h.colour("imgUP"), Host.drawn(a));
  }

  void link(String jnlp) throws Exception {
    Host h = new Host(jnlp);
    // A relative URL is resolved against the code base, while absolute http and https URLs pass
    // through unchanged. Empty and null URLs must open nothing.
    assertEquals(List.of(h.getCodeBase() + "index.html main"), release(h, "index.html"));
    assertEquals(List.of("http://buttons.example/a.html main"), release(h, "http://buttons.example/a.html"));
    assertEquals(List.of("https://buttons.example/a.html main"), release(h, "https://buttons.example/a.html"));
    assertEquals(List.of(), release(h, ""));
    assertEquals(List.of(), release(h, null));
  }

  // what a click on a fresh applet with that URL (null: none), in the frame main, shows
  List<String> release(Host h, String url) throws Exception {
    // HashMap accepts a null value, so getParameter returns null just as it would for a missing
    // parameter.
    h.params.put("URL", url);
    h.params.put("urlTarget", "main");
    // The same Host is reused across calls, so without this clear the recorded documents would
    // pile up.
    h.shown.clear();
    Applet a = h.start();
    Host.mouse(a, MOUSE_PRESSED);
    Host.mouse(a, MOUSE_RELEASED);
    return h.shown;
  }
}
