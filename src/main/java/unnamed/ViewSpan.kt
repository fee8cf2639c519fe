package unnamed

// The other name the screens use for ViewImageSpan.
typealias ViewSpan = ViewImageSpan
