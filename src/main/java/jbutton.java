/*
 * Drives an image button applet that also plays sounds: init reads page parameters for the link,
 * background color, three image names and three optional sound names. The AWT 1.0 mouse handlers
 * switch state between 1 (up), 2 (over) and 3 (down), call repaint so paint draws the matching
 * image, and play the sound tied to that change. Releasing the mouse plays the up sound, then
 * opens the link in the target frame unless no URL parameter was given; leaving the applet
 * restores the up image without a sound.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class jbutton extends Applet {

  int    state = 1;
  int    iMakeLoadImg=1;
  String strURL;
  int    iNoUrl;
  Image  imgUP,imgOVER,imgDOWN;
  AudioClip sndUP;
  AudioClip sndOVER;
  AudioClip sndDOWN;
  URL    myURL;
  String strUrlTarget;

  String strBackColorR;
  String strBackColorG;
  String strBackColorB;
  
  String strImgUP;
  String strImgOVER;
  String strImgDOWN;
      
  String strSndUP;
  String strSndOVER;
  String strSndDOWN;
  
  public String getAppletInfo() {
    return "Name: MY J-Button" + "\r\n" +
           "Author: Sam Example, sam@mail.example" + "\r\n" +
           " http://buttons.example/ ";
  }

  public void init() {
     strURL=getParameter("URL");
     if (strURL != null && strURL.compareTo("")!=0) {
        // A value that begins with a scheme such as http: is used as given; any other value, for
        // example pages/next.html, is appended to the code base text.
        if (!strURL.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
           try {  myURL = new URL(getCodeBase()+getParameter("URL")); }

           catch (MalformedURLException e ) { System.out.println("Bad URL: " + getCodeBase()+ getParameter("URL") ); }
        } else {
           try {  myURL = new URL(getParameter("URL")); }
            catch (MalformedURLException e ) { System.out.println("Bad URL: " + getParameter("URL") ); }
        }
    } else {
       iNoUrl=1;
    }
    strBackColorR  = getParameter("BackColorR");
    strBackColorG  = getParameter("BackColorG");
    strBackColorB  = getParameter("BackColorB");
    strUrlTarget   = getParameter("urlTarget");
              
    strImgUP       = getParameter("imgUP");
    strImgOVER     = getParameter("imgOVER");
    strImgDOWN     = getParameter("imgDOWN");

    strSndUP       = getParameter("sndUP");
    strSndOVER     = getParameter("sndOVER");
    strSndDOWN     = getParameter("sndDOWN");

    // A clip is loaded only for a non-empty name, and each handler repeats the same test before
    // play, so an absent sound parameter leaves its clip null and it is never played.
    if (strSndUP   != null && !strSndUP.equals(""))   {sndUP   =getAudioClip(getCodeBase(), strSndUP);}
    if (strSndOVER != null && !strSndOVER.equals("")) {sndOVER =getAudioClip(getCodeBase(), strSndOVER);}
    if (strSndDOWN != null && !strSndDOWN.equals("")) {sndDOWN =getAudioClip(getCodeBase(), strSndDOWN);}
    
    imgUP     = getImage(getCodeBase(), strImgUP);
    imgOVER   = getImage(getCodeBase(), strImgOVER);
    imgDOWN   = getImage(getCodeBase(), strImgDOWN);

    // Each color parameter must be a decimal integer from 0 to 255, otherwise parseInt or the
    // Color constructor throws and init stops.
    setBackground(new Color(Integer.parseInt(strBackColorR), Integer.parseInt(strBackColorG), Integer.parseInt(strBackColorB)));

   }

  public void destroy() {
  }

  public void paint( Graphics g) {

   // first paint: draw the other images off-screen so they get loaded
   if (iMakeLoadImg==1) {
    // Drawing at x 5000 shows nothing, but with this as observer it starts loading both images
    // before the first hover or press.
    g.drawImage(imgOVER,5000,0, this);
    g.drawImage(imgDOWN,5000,0, this);
    iMakeLoadImg=0;
    }

   if (state==1) {g.drawImage(imgUP  , 0,0,this);  }
   if (state==2) {g.drawImage(imgOVER, 0,0,this);  }
   if (state==3) {g.drawImage(imgDOWN, 0,0,this);  }


  }

  public void start() {
  }

  public void stop() {
  }

  public void run() {
  }

  public boolean mouseDown(java.awt.Event e, int x, int y) {
    state=3;
    repaint();

    // repaint only queues a paint, so the sound starts without waiting for the pressed image to
    // appear.
    if (strSndDOWN != null && !strSndDOWN.equals("")) {sndDOWN.play();}
    return true;
  }

  public boolean mouseUp(java.awt.Event e, int x, int y) {
     state=1;
     repaint();
      if (strSndUP != null && !strSndUP.equals("")) {sndUP.play();}
     // A RuntimeException from showDocument is only logged; state is already back at 1, so the
     // button shows its up image either way.
     try {if (iNoUrl!=1 ) {getAppletContext().showDocument(myURL, strUrlTarget);} }

      catch (RuntimeException ex) {System.out.println("Bad URL"); }

    return true;
  }

  /**
   * Returning true marks the event as handled and leaves state unchanged.
   */
  public boolean mouseDrag(java.awt.Event e, int x, int y) {
    return true;
  }

  public boolean mouseMove(java.awt.Event e, int x, int y) {
    return true;
  }

  public boolean mouseEnter(java.awt.Event e, int x, int y) {
      state=2;
      repaint();
     if (strSndOVER != null && !strSndOVER.equals("")) {sndOVER.play();}
    return true;
  }

  public boolean mouseExit(java.awt.Event e, int x, int y) {
     state=1;
     repaint();
    return true;
  }

}
