package com.garbeno.common.common;

/**
 * So that we have the same functionality as C++ This class allows us to simulate a value being passed by reference.
 *   Basically a boxed string.
 *   public void modifyString(CSSStringRef szSelf) 
 *   {
 *       szSelf.setValue("Ping!!");
 *   }
 *
 *   CSSStringRef szOut = new CSSStringRef();
 *   modifyString(szOut);
 *   System.out.println("szOut = " + szOut.getValue());
 *
 *   Results in the output
 *   szOut=Ping!!
 *
 *   If you were to define your method signature like:
 *   public void modifyString(String szSelf) 
 *
 *   Your Results in the ouput
 *   szOut=null
 *
 **/
public final class CSSStringRef {

		/**
		 * Starts as null when the no-argument constructor is used, so getValue and toString can
		 * return null.
		 */
		private String m_val = null;

		public CSSStringRef(){

		}

		public CSSStringRef(String value){
			setValue(value);
		}

		/**
		 * Accessor for the wrapped String
		 * @return the wrapped string
		 */
		public String getValue() {
			return m_val;
		}

		/**
		 * Setter for the wrapped string
		 * @param value String value to be wrapped
		 */
		public void setValue(String value) {
			m_val = value;
		}

		/**
		 * (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Returns the wrapped value itself, which is null if none was set.
			return m_val;
		}

}
