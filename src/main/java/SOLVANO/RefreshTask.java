package SOLVANO;

import java.util.TimerTask;

/**
 * Timer task whose every run calls updateDuration on the ConfigFrame passed as main, which need
 * not be the same object as owner.
 */
class RefreshTask extends TimerTask
{
	final ConfigFrame owner;

    private ConfigFrame main;
    private boolean cancelled = false;

    public RefreshTask(final ConfigFrame owner, ConfigFrame main)
    {
        super();
        this.owner = owner;
        this.main = main;
    }

    @Override
    public void run()
    {
        main.updateDuration();
    }
}
