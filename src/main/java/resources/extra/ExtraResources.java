/*
 * Holds two int ID constants in a nested class that cannot be instantiated.
 */
package resources.extra;

public final class ExtraResources {

	  private ExtraResources() {
	  }
	  
	  public static final class Extra { 
	  	public static final int extraLayoutA = 2131231143;
	    public static final int extraLayoutB = 2131231144;
	    
	    private Extra() {
	    }
	  }

}
