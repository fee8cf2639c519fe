package unnamed

// The other name the login screen uses for SeparatorTextWatcher.
typealias PhoneFormatTextWatcher = SeparatorTextWatcher
