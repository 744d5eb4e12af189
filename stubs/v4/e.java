// Stand-in for the loader library's data retention flag.
package v4;

public interface e {
  boolean j();
}
