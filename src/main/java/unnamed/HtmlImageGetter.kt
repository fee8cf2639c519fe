package unnamed

// The name the screens use for HtmlTextView's image loader.
typealias HtmlImageGetter = org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
