package callback;

/**
 * Stand-in for the downloader library's listener base (com.ixuea android-downloader is not
 * served). A request carries one; the download's progress and outcome are handed to
 * app.render2.MessageHandler together with it.
 */
public abstract class Listener {
}
