// Stand-in for the profile installer's initializer (served only as an aar).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {}
