// Stand-in for the component library's deferred-provider handler.
package A1;

public class a_2 {}
