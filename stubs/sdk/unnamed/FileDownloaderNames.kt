// Stand-in for FileDownloader (org.wlf.filedownloader.FileDownloader), which no registry serves: the app's
// code reaches it as DownloadHelper and, for init (e), as n30.
package unnamed

typealias n30 = DownloadHelper
