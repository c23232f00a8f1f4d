/*
 * Background thread that every five seconds calls syncPorts on the registry while autoUpdate is
 * on. When autoUpdate is off it sleeps an extra five seconds, so checks come about ten seconds
 * apart. An interrupt ends the loop and the thread.
 */
package STAM.model;

class ComPortUpdater extends Thread {
    final ComPortRegistry registry;
 
    ComPortUpdater(ComPortRegistry registry) {
        super();
        this.registry = registry;
    }

    @Override
    public void run() {
        try {
            while (true) {
                   sleep(5000);
                   if (registry.autoUpdate) {
                       registry.syncPorts();
                       System.out.println("ComPorts updated");
                   } else{
                       System.out.println("ComPorts sleep");
                       sleep(5000);
                   }
            }
        } catch (InterruptedException ie) {
        }

    }
}
