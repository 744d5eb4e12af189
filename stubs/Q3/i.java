// Stand-in for the task library's completion source.
package Q3;

public class i extends r.h_2 {}
